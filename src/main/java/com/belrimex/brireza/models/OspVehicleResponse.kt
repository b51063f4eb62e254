/*
 * Gson model for one vehicle entry, mapping each annotated JSON key to a property.
 */
package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName

data class OspVehicleResponse(
    @field:SerializedName("VehicleId")
    val vehicleId: Int = 0,
    @field:SerializedName("LicensePlate")
    val licensePlate: String = "",
    @field:SerializedName("Label")
    val label: String = "",
    @field:SerializedName("OffStreetParkingSubscriptions")
    val subscription: List<String>,
    val colour: String = ""
)
