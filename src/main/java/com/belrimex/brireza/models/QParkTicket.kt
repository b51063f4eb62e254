/*
 * Describes one parking ticket with a start time, an optional QR code and a location name. It can
 * travel as a Serializable or through a Parcel, and each property defaults to an empty string.
 */
package com.belrimex.brireza.models

import json.JsonKey

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

data class QParkTicket(
    @JsonKey("StartTime")
    val parkingStart: String = "",
    @JsonKey("QrCode")
    val qrCode: String? = "",
    @JsonKey("LocationName")
    val locationName: String = ""
) : Serializable, Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(parkingStart)
        parcel.writeString(qrCode)
        parcel.writeString(locationName)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<QParkTicket> {
        /**
         * Only the QR code may come back null; the other reads use !!, so the read order must
         * match writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): QParkTicket = QParkTicket(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<QParkTicket?> = arrayOfNulls(size)
    }
}
