package com.belrimex.brireza.models

import J7.b_2

data class DeliveryAddressRequest(
    @b_2("FirstName") val firstName: String,
    @b_2("LastName") val lastName: String,
    @b_2("CompanyName") val company: String = "",
    @b_2("AddressLine1") val addressLine1: String,
    @b_2("AddressLine2") val addressLine2: String = "",
    @b_2("AddressLine3") val addressLine3: String = "",
    @b_2("AddressLine4") val addressLine4: String = "",
    @b_2("EirCode") val eirCode: String,
    @b_2("Country") val country: String
)
