/*
 * Pairs a car park with a map marker tag and position, and implements Parcelable by hand.
 * writeToParcel and createFromParcel must keep the same order: the car park as a Serializable,
 * then the tag, then the LatLng.
 */
package com.belrimex.brireza.models

import android.os.Parcel
import android.os.Parcelable

import com.google.android.gms.maps.model.LatLng

data class CarParkMark(
    val barrierCarPark: BarrierCarPark,
    val markerTag: String,
    val position: LatLng
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(barrierCarPark)
        parcel.writeString(markerTag)
        parcel.writeParcelable(position, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CarParkMark> {
            override fun createFromParcel(parcel: Parcel): CarParkMark {
                // Reads fields in the order they were written; the !! calls throw if the tag or
                // position comes back null.
                return CarParkMark(
                    parcel.readSerializable() as BarrierCarPark,
                    parcel.readString()!!,
                    parcel.readParcelable<LatLng>(CarParkMark::class.java.classLoader)!!)
            }

            override fun newArray(size: Int): Array<CarParkMark?> {
                return arrayOfNulls(size)
            }
        }
    }
}
