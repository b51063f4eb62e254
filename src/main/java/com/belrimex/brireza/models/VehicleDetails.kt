/*
 * Holds the details of one vehicle, which Gson fills from JSON keys such as "Registration" and
 * "Make", and lets them be passed between Android components as a Parcelable. writeToParcel writes
 * the nine strings in constructor order. Creator.createFromParcel reads them back positionally
 * into the constructor, so both lists must keep the same order. CREATOR gives the framework access
 * to Creator.
 */
package com.belrimex.brireza.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class VehicleDetails(
    @SerializedName("Registration")
    val reg: String = "",
    @SerializedName("Make")
    val make: String = "",
    @SerializedName("Model")
    val model: String = "",
    @SerializedName("Colour")
    val colour: String = "",
    @SerializedName("Description")
    val description: String = "",
    @SerializedName("FuelType")
    val fuelType: String = "",
    @SerializedName("BodyType")
    val bodyType: String = "",
    @SerializedName("Doors")
    val doors: String = "",
    @SerializedName("FirstRegistrationDate")
    val firstRegistrationDate: String = ""
) : Parcelable {

    /**
     * The order of these writes is the parcel layout. A new field must go at the same position
     * here and in createFromParcel, or every later value shifts into the wrong property.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(reg)
        dest.writeString(make)
        dest.writeString(model)
        dest.writeString(colour)
        dest.writeString(description)
        dest.writeString(fuelType)
        dest.writeString(bodyType)
        dest.writeString(doors)
        dest.writeString(firstRegistrationDate)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<VehicleDetails> {
        override fun createFromParcel(parcel: Parcel): VehicleDetails {
            // Each string is asserted non-null, which holds when the parcel was written by
            // writeToParcel from these non-null properties.
            return VehicleDetails(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<VehicleDetails?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VehicleDetails> = Creator()
    }
}
