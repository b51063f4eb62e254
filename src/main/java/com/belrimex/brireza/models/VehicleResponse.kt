/*
 * Maps one vehicle from the list. Colour has no SerializedName, so Gson matches it by the field
 * name "colour".
 */
package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName

data class VehicleResponse(
    @SerializedName("VehicleId")
    val vehicleId: Int = 0,
    @SerializedName("NumberPlate")
    val vehiclePlate: String = "",
    @SerializedName("Label")
    val vehicleLabel: String? = "",
    val colour: String = ""
)
