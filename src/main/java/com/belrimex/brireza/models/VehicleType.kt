/*
 * Describes a vehicle type by its id, type, description and two Int icon values, and makes it
 * Parcelable. writeToParcel writes an Int, two Strings and then two Ints. Creator reads the fields
 * back with matching read calls in that same order, so the two sequences must change together.
 */
package com.belrimex.brireza.models

import android.os.Parcel
import android.os.Parcelable

data class VehicleType(
    val id: Int,
    val type: String,
    val description: String,
    val smallIcon: Int,
    val mediumIcon: Int
): Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(type)
        dest.writeString(description)
        dest.writeInt(smallIcon)
        dest.writeInt(mediumIcon)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<VehicleType> {
        /**
         * Both readString results are asserted non-null, which matches the non-null type and
         * description that writeToParcel wrote.
         */
        override fun createFromParcel(parcel: Parcel): VehicleType {
            return VehicleType(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<VehicleType?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VehicleType> = Creator()
    }
}
