package com.belrimex.brireza.models

import J7.b_2

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Every field has a default, so a no-argument instance exists; parkingCost defaults to null, the
 * rest to empty strings.
 */
@Parcelize
data class ConciseTicketData(
    @b_2("TicketTypeName")
    var ticketTypeName: String = "",

    @b_2("ZoneName")
    var zoneName: String = "",

    @b_2("ParkingCost")
    var parkingCost: Double? = null,

    @b_2("TicketStartTime")
    var ticketStartTime: String = "",

    @b_2("TicketEndTime")
    var ticketEndTime: String = "",

    @b_2("VehicleLabel")
    var vehicleLabel: String = "",

    @b_2("VehiclePlate")
    var vehiclePlate: String = ""
) : Parcelable
