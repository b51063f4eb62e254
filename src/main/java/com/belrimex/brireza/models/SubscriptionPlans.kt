/*
 * Holds one subscription plan and makes it Parcelable by hand, so it can be passed through Android
 * parcels. writeToParcel writes two ints, then five strings, then each list as a count followed by
 * its elements' own parcel data. Creator.createFromParcel reads everything back in exactly that
 * order. Any change to fields or order must be made on both sides together.
 */
package com.belrimex.brireza.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class SubscriptionPlans (
    val id: Int,
    val icon: Int,
    val heading: String,
    val type: String,
    val smallDescription: String,
    val fullDescription: String,
    val planInformation: String,
    val planInformationCards: List<PlanInformation>,
    val orderDetailsCardData: List<OrderDetails>
):Parcelable
{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionPlans> = Creator()
    }

    class Creator : Parcelable.Creator<SubscriptionPlans> {
        override fun createFromParcel(parcel: Parcel): SubscriptionPlans {
            val id = parcel.readInt()
            val icon = parcel.readInt()
            // The strings were written from non-null properties, so !! only throws if the parcel
            // is out of step with writeToParcel.
            val heading = parcel.readString()!!
            val type = parcel.readString()!!
            val smallDescription = parcel.readString()!!
            val fullDescription = parcel.readString()!!
            val planInformation = parcel.readString()!!
            val planInformationCards = mutableListOf<PlanInformation>()
            // This count was written just before the elements. For example, a count of 2 makes the
            // loop read two PlanInformation records in a row.
            val planInformationSize = parcel.readInt()
            for (i in 0 until planInformationSize) {
                val planInformationModel = PlanInformation.CREATOR.createFromParcel(parcel)
                planInformationCards.add(planInformationModel)
            }
            val orderDetailsCardData = mutableListOf<OrderDetails>()
            val orderDetailsSize = parcel.readInt()
            for (i in 0 until orderDetailsSize) {
                // parcelableCreator looks up the Parcelable.Creator of OrderDetails, since its
                // creator is not referenced directly the way PlanInformation.CREATOR is.
                val orderDetailsModel = parcelableCreator<OrderDetails>().createFromParcel(parcel)
                orderDetailsCardData.add(orderDetailsModel)
            }
            return SubscriptionPlans(
                id,
                icon,
                heading,
                type,
                smallDescription,
                fullDescription,
                planInformation,
                planInformationCards,
                orderDetailsCardData
            )
        }

        override fun newArray(size: Int): Array<SubscriptionPlans?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.id)
        dest.writeInt(this.icon)
        dest.writeString(this.heading)
        dest.writeString(this.type)
        dest.writeString(this.smallDescription)
        dest.writeString(this.fullDescription)
        dest.writeString(this.planInformation)
        // The size has to come before the elements so the reader knows how many to read back.
        dest.writeInt(this.planInformationCards.size)
        for(i in 0 until planInformationCards.size)
        {
            this.planInformationCards[i].writeToParcel(dest, flags)
        }
        dest.writeInt(this.orderDetailsCardData.size)
        for(i in 0 until orderDetailsCardData.size)
        {
            this.orderDetailsCardData[i].writeToParcel(dest, flags)
        }
    }
}
