package com.belrimex.brireza.models

import J7.b_2

/**
 * Every field but ticketTypeName has a non-null default, so missing data reads as 0, 0.0 or an
 * empty string. Only ticketTypeName can be null.
 */
data class DashboardTicket(
    @b_2("TicketId") val ticketId: Int = 0,
    @b_2("TimeStamp") val ticketTimeStamp: String = "",
    @b_2("TicketStartTime") val ticketStartTime: String = "",
    @b_2("TicketEndTime") val ticketEndTime: String = "",
    @b_2("TicketDuration") val duration: Int = 0,
    @b_2("TicketDurationType") val ticketDurationType: String = "",
    @b_2("VehicleId") val vehicleId: Int = 0,
    @b_2("VehicleLabel") val vehicleLabel: String = "",
    @b_2("VehicleLicensePlate") val vehiclePlate: String = "",
    @b_2("TicketPrice") val parkingCost: Double = 0.0,
    @b_2("ZoneName") val zoneName: String = "",
    @b_2("ClientName") val clientName: String = "",
    @b_2("TicketTypeName") val ticketTypeName: String? = null,
)
