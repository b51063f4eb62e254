package com.belrimex.brireza.models

import J7.b_2

/**
 * Both fields default to null, so a request can carry either one alone.
 */
data class AddTagRequest(
    @b_2("VehicleReg")
    val vehicleReg: String? = null,
    @b_2("OrderReference")
    val orderReference: String? = null,
)
