/*
 * Offer is an immutable record that can be passed between Android components as a Parcelable and
 * compared in RecyclerView lists. writeToParcel and Creator.createFromParcel form a pair: they
 * must write and read the same fields in the same order and with the same types. CREATOR is the
 * static field the Android framework looks up to rebuild offers. diffUtil compares offers by id
 * and by full data class equality.
 */
package com.belrimex.brireza.models

import android.os.Parcel
import android.os.Parcelable

/**
 * A stored offer (table offer). locationIds points at the rows of the location table that show
 * the offer's pins; isNew stays true until the user has seen the offer.
 */
data class Offer(
        val id: Int,
        val settingsTitle: String,
        val settingsIconUrl: String,
        val subtitle: String,
        val mapTitle: String,
        val mapPinIconUrl: String,
        val revealInstruction: String,
        val redeemInstruction: String,
        val revealImageUrl: String,
        val partnerLogoUrl: String,
        val termsAndConditionsUrl: String,
        val associatedMapLayer: String,
        val locationIds: List<Int>,
        val isNew: Boolean
) : Parcelable {

    /**
     * Zero means none of the fields needs special parcel handling, such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order must match createFromParcel. locationIds is written as a count, then each id.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(id)
            writeString(settingsTitle)
            writeString(settingsIconUrl)
            writeString(subtitle)
            writeString(mapTitle)
            writeString(mapPinIconUrl)
            writeString(revealInstruction)
            writeString(redeemInstruction)
            writeString(revealImageUrl)
            writeString(partnerLogoUrl)
            writeString(termsAndConditionsUrl)
            writeString(associatedMapLayer)
            writeInt(locationIds.size)
            locationIds.forEach { locationId ->
                writeInt(locationId)
            }
            // isNew is written as an int, 1 for true and 0 for false, and the Creator reads any
            // non-zero int back as true.
            writeInt(if (isNew) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<Offer> {
        override fun createFromParcel(parcel: Parcel): Offer {
            val id = parcel.readInt()
            // Each !! throws NullPointerException if the parcel holds a null string at that
            // position. writeToParcel only writes the non-null String properties, so a parcel
            // written by it never triggers this.
            val settingsTitle = parcel.readString()!!
            val settingsIconUrl = parcel.readString()!!
            val subtitle = parcel.readString()!!
            val mapTitle = parcel.readString()!!
            val mapPinIconUrl = parcel.readString()!!
            val revealInstruction = parcel.readString()!!
            val redeemInstruction = parcel.readString()!!
            val revealImageUrl = parcel.readString()!!
            val partnerLogoUrl = parcel.readString()!!
            val termsAndConditionsUrl = parcel.readString()!!
            val associatedMapLayer = parcel.readString()!!
            // The count also sizes the list up front. For a written list of [4, 9], locationCount
            // is 2, the next two ints become the ids, and the parcel is then positioned at isNew.
            val locationCount = parcel.readInt()
            val locationIds = ArrayList<Int>(locationCount).also { ids ->
                repeat(locationCount) {
                    ids.add(parcel.readInt())
                }
            }
            val isNew = parcel.readInt() != 0
            return Offer(
                id, settingsTitle, settingsIconUrl, subtitle, mapTitle, mapPinIconUrl,
                revealInstruction, redeemInstruction, revealImageUrl, partnerLogoUrl,
                termsAndConditionsUrl, associatedMapLayer, locationIds, isNew
            )
        }

        /**
         * Lets the framework allocate arrays of offers, whose entries all start as null.
         */
        override fun newArray(size: Int) = arrayOfNulls<Offer?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Offer> = Creator()

        /** Rows are the same offer when their ids match, and unchanged when all fields match. */
        val diffUtil = object : androidx.recyclerview.widget.DiffUtil.ItemCallback<Offer>() {
            override fun areItemsTheSame(oldItem: Offer, newItem: Offer): Boolean = oldItem.id == newItem.id

            // Data class equality compares every field, including each element of locationIds and
            // isNew. Flipping isNew alone therefore counts as a content change and rebinds the
            // row.
            override fun areContentsTheSame(oldItem: Offer, newItem: Offer): Boolean = oldItem == newItem
        }
    }
}
