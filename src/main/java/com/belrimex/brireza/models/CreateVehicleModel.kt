/*
 * Gson request body for creating a vehicle; all fields are nullable, and the validation status
 * defaults to LicencePlateValidationStatus.UNKNOWN's integer value.
 */
package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName

data class CreateVehicleModel(
    @SerializedName("Label")
    val label: String? = null,
    @SerializedName("NumberPlate")
    val numberPlate: String? = null,
    @SerializedName("LicencePlateValidationStatus")
    val licencePlateValidationStatus: Int? = LicencePlateValidationStatus.UNKNOWN.value
)
