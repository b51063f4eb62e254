package com.belrimex.brireza.models

import J7.b_2

/**
 * Leaving out the status gives UNKNOWN's numeric value, not null.
 */
data class CreateVehicleModel(
    @b_2("Label")
    val label: String? = null,
    @b_2("NumberPlate")
    val numberPlate: String? = null,
    @b_2("LicencePlateValidationStatus")
    val licencePlateValidationStatus: Int? = LicencePlateValidationStatus.UNKNOWN.value
)
