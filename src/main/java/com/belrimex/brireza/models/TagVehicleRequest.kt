/*
 * One vehicle entry in a tag order, sent as JSON.
 */
package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName

data class TagVehicleRequest(
    @field:SerializedName("LicensePlate")
    val licensePlate: String,
    @field:SerializedName("VehicleClass")
    val vehicleType: Int?,
    @field:SerializedName("SubscriptionPlan")
    val plan: Int,
    @field:SerializedName("VehicleLabel")
    val vehicleLabel: String
)
