/*
 * Request body for changing a tag's plate, label and optional vehicle class, each under a
 * differently named JSON key.
 */
package com.belrimex.brireza.models

import serialization.JsonKey

data class UpdateTagDetailsRequest(
    @field:JsonKey("NewLicensePlate")
    val licensePlate: String,
    @field:JsonKey("VehicleLabel")
    val vehicleLabel: String,
    @field:JsonKey("VehicleClass")
    val vehicleType: Int?
)
