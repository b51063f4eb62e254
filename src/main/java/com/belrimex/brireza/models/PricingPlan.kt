/*
 * Holds a plan id and a description under the keys PlanId and Description, and passes between
 * components through Parcel as two strings.
 */
package com.belrimex.brireza.models

import json.JsonKey

import android.os.Parcel
import android.os.Parcelable

data class PricingPlan(
    @JsonKey("Description")
    val description: String,
    @JsonKey("PlanId")
    val planId: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeString(planId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PricingPlan> {
        /**
         * Description must be read first to match writeToParcel; a null string in the parcel makes
         * !! throw.
         */
        override fun createFromParcel(parcel: Parcel): PricingPlan = PricingPlan(
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<PricingPlan?> = arrayOfNulls(size)
    }
}
