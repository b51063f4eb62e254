/*
 * Summarizes one parking ticket, filled by Gson and passed between Android components as a
 * Parcelable.
 */
package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes the parceling code; because every parameter has a default, Kotlin also emits a
 * no-argument constructor.
 */
@Parcelize
data class ConciseTicketData(
    @SerializedName("TicketTypeName")
    var ticketTypeName: String = "",

    @SerializedName("ZoneName")
    var zoneName: String = "",

    @SerializedName("ParkingCost")
    var parkingCost: Double? = null,

    @SerializedName("TicketStartTime")
    var ticketStartTime: String = "",

    @SerializedName("TicketEndTime")
    var ticketEndTime: String = "",

    @SerializedName("VehicleLabel")
    var vehicleLabel: String = "",

    @SerializedName("VehiclePlate")
    var vehiclePlate: String = ""
) : Parcelable
