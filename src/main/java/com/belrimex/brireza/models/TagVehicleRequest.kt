package com.belrimex.brireza.models

import J7.b_2

/**
 * vehicleType, paired with the VehicleClass key, may be null; plan may not.
 */
data class TagVehicleRequest(
    @field:b_2("LicensePlate")
    val licensePlate: String,
    @field:b_2("VehicleClass")
    val vehicleType: Int?,
    @field:b_2("SubscriptionPlan")
    val plan: Int,
    @field:b_2("VehicleLabel")
    val vehicleLabel: String
)
