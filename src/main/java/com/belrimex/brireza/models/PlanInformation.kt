/*
 * Carries a text and an integer icon between Android components through Parcel, writing and
 * reading the two fields in one fixed order.
 */
package com.belrimex.brireza.models

import android.os.Parcel
import android.os.Parcelable

data class PlanInformation(
    val text: String,
    val icon: Int
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeInt(icon)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PlanInformation> {
        /**
         * Reads the fields in write order, text first; a null text in the parcel makes the !!
         * throw.
         */
        override fun createFromParcel(parcel: Parcel): PlanInformation = PlanInformation(
            parcel.readString()!!,
            parcel.readInt()
        )

        override fun newArray(size: Int): Array<PlanInformation?> = arrayOfNulls(size)
    }
}
