package com.belrimex.brireza.models

import J7.b_2

import android.os.Parcel
import android.os.Parcelable

data class Link(@field:b_2("rel") var rel: String? = null,
                @field:b_2("href") var href: String? = null,
                @field:b_2("title") var title: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Keep the order rel, href, title in step with createFromParcel; null fields round-trip as
     * null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rel)
        parcel.writeString(href)
        parcel.writeString(title)
    }

    class Creator : Parcelable.Creator<Link> {
        override fun createFromParcel(parcel: Parcel) =
                Link(parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int) = arrayOfNulls<Link?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Link> = Creator()
    }
}
