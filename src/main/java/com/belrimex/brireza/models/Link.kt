/*
 * Parcelable holder for three nullable strings that Gson fills from rel, href and title.
 * writeToParcel and Creator.createFromParcel must keep the same order (rel, href, title) because
 * Parcel values are read back by position.
 */
package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class Link(@field:SerializedName("rel") var rel: String? = null,
                @field:SerializedName("href") var href: String? = null,
                @field:SerializedName("title") var title: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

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
