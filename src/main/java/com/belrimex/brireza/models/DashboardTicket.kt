/*
 * Gson model for one ticket shown on the dashboard. Because every constructor parameter has a
 * default, Kotlin generates a no-arg constructor, so fields absent from the JSON keep zero, 0.0 or
 * empty-string defaults. Start, end and timestamp stay as raw strings.
 */
package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName

/**
 * Several properties differ from their JSON keys: TicketPrice maps to parkingCost, TicketDuration
 * to duration, VehicleLicensePlate to vehiclePlate. Only ticketTypeName is nullable.
 */
data class DashboardTicket(
    @SerializedName("TicketId") val ticketId: Int = 0,
    @SerializedName("TimeStamp") val ticketTimeStamp: String = "",
    @SerializedName("TicketStartTime") val ticketStartTime: String = "",
    @SerializedName("TicketEndTime") val ticketEndTime: String = "",
    @SerializedName("TicketDuration") val duration: Int = 0,
    @SerializedName("TicketDurationType") val ticketDurationType: String = "",
    @SerializedName("VehicleId") val vehicleId: Int = 0,
    @SerializedName("VehicleLabel") val vehicleLabel: String = "",
    @SerializedName("VehicleLicensePlate") val vehiclePlate: String = "",
    @SerializedName("TicketPrice") val parkingCost: Double = 0.0,
    @SerializedName("ZoneName") val zoneName: String = "",
    @SerializedName("ClientName") val clientName: String = "",
    @SerializedName("TicketTypeName") val ticketTypeName: String? = null,
)
