/*
 * Carries a plan's text and fee strings between Android components through Parcel. writeToParcel
 * and Creator.createFromParcel must use the same field order: an Int id first, then nine strings
 * from title to tagAndHolderFee.
 */
package com.belrimex.brireza.models

import android.os.Parcel
import android.os.Parcelable

data class NorsavexPlanItem(val id: Int,
                           val title: String,
                           val description: String,
                           val information: String,
                           val planFees: String,
                           val tollFees: String,
                           val tollSavings: String,
                           val monthlyFee: String,
                           val deliveryFee: String,
                           val tagAndHolderFee: String) : Parcelable {

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(information)
        dest.writeString(planFees)
        dest.writeString(tollFees)
        dest.writeString(tollSavings)
        dest.writeString(monthlyFee)
        dest.writeString(deliveryFee)
        dest.writeString(tagAndHolderFee)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Parcelable framework
         * looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<NorsavexPlanItem> = Creator()
    }

    class Creator : Parcelable.Creator<NorsavexPlanItem> {
        /**
         * Reads fields back by position; the not-null assertions hold because writeToParcel writes
         * only non-null strings, and adding a field means changing both methods in step.
         */
        override fun createFromParcel(source: Parcel) = NorsavexPlanItem(
                source.readInt(),
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!
        )

        override fun newArray(size: Int): Array<NorsavexPlanItem?> = arrayOfNulls(size)
    }
}
