package com.belrimex.brireza.models

import J7.b_2

data class OspVehicleResponse(
    @field:b_2("VehicleId")
    val vehicleId: Int = 0,
    @field:b_2("LicensePlate")
    val licensePlate: String = "",
    @field:b_2("Label")
    val label: String = "",
    @field:b_2("OffStreetParkingSubscriptions")
    val subscription: List<String>,
    val colour: String = ""
)
