/*
 * Request body that moves a ticket, by id, to another vehicle id.
 */
package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName

data class ParkingPassUpdateVehicleRequest(
    @SerializedName("TicketId") val ticketId: Int,
    @SerializedName("NewVehicleId") val newVehicleId: Int
)
