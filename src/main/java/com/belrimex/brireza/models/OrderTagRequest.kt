package com.belrimex.brireza.models

import J7.b_2

/**
 * Every field defaults to null, so a request can be built naming only some fields.
 */
data class OrderTagRequest(
    @b_2("Name") val name: String? = null,
    @b_2("Address1") val addressLine1: String? = null,
    @b_2("Address2") val addressLine2: String? = null,
    @b_2("Country") val country: String? = null,
    @b_2("County") val county: String? = null,
    @b_2("Town") val town: String? = null,
    @b_2("PostCode") val postCode: String? = null,
    @b_2("VehicleRegistration") val vehicleReg: String? = null
)
