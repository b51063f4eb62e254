/*
 * Top-up option that can be parsed from JSON through JsonName keys and passed between components
 * as a Parcelable, including its selection state.
 */
package com.belrimex.brireza.models

import json.JsonName

import android.os.Parcel
import android.os.Parcelable

data class TopUpAmount(
        @field:JsonName("TopUpAmountId")
        var topUpAmountId: Int = 0,

        @field:JsonName("Amount")
        var amount: Int = 10,

        @field:JsonName("Description")
        var description: String? = null,

        var isSelected: Boolean = false,

) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TopUpAmount> = Creator()
    }

    class Creator : Parcelable.Creator<TopUpAmount> {
        /**
         * Reads in write order; description stays nullable, so readString is used without an
         * assertion.
         */
        override fun createFromParcel(source: Parcel): TopUpAmount =
                TopUpAmount(
                        source.readInt(),
                        source.readInt(),
                        source.readString(),
                        source.readInt() != 0,
                )

        override fun newArray(size: Int): Array<TopUpAmount?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(topUpAmountId)
        writeInt(amount)
        writeString(description)
        // The Boolean travels as 1 or 0 and is restored with != 0, so any non-zero value reads as
        // selected.
        writeInt(if (isSelected) 1 else 0)
    }
}
