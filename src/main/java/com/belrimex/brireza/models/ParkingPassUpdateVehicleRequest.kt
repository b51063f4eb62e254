package com.belrimex.brireza.models

import J7.b_2

/**
 * Takes a vehicle id, not the vehicleReg string that ParkingPass holds.
 */
data class ParkingPassUpdateVehicleRequest(
    @b_2("TicketId") val ticketId: Int,
    @b_2("NewVehicleId") val newVehicleId: Int
)
