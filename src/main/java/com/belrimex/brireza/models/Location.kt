/*
 * Parcelable point with an id, coordinates, an address and offer ids, where latLng is built from
 * latitude and longitude at construction. writeToParcel writes the offer count before the ids so
 * that createFromParcel knows how many ints to read, and both sides must keep the field order
 * identical.
 */
package com.belrimex.brireza.models

import android.os.Parcel
import android.os.Parcelable

import com.google.android.gms.maps.model.LatLng

data class Location(
        val id: Int,
        val latitude: Double,
        val longitude: Double,
        val address: String,
        val offerIds: List<Int>
) : Parcelable {

    /**
     * Declared in the class body, so it is left out of equals, hashCode, copy and the parcel, and
     * is rebuilt each time a Location is constructed.
     */
    val latLng = LatLng(latitude, longitude)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(id)
            writeDouble(latitude)
            writeDouble(longitude)
            writeString(address)
            writeInt(offerIds.size)
            offerIds.forEach { offerId ->
                writeInt(offerId)
            }
        }
    }

    class Creator : Parcelable.Creator<Location> {
        override fun createFromParcel(parcel: Parcel): Location {
            val id = parcel.readInt()
            val latitude = parcel.readDouble()
            val longitude = parcel.readDouble()
            // The !! throws if a null string is read at this position.
            val address = parcel.readString()!!
            val offerCount = parcel.readInt()
            // A count of 3 reads the next three ints into a list presized to 3.
            val offerIds = ArrayList<Int>(offerCount).also { offers ->
                repeat(offerCount) {
                    offers.add(parcel.readInt())
                }
            }
            return Location(id, latitude, longitude, address, offerIds)
        }

        override fun newArray(size: Int) = arrayOfNulls<Location?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Location> = Creator()
    }
}
