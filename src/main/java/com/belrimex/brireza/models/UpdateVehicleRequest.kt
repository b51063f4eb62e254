/*
 * Plain pair of new number plate and label, with no JSON key annotations.
 */
package com.belrimex.brireza.models

data class UpdateVehicleRequest(
    val numberPlate: String,
    val label: String
)
