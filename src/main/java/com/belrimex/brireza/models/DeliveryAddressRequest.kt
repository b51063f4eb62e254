/*
 * Gson request body for a delivery address.
 */
package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName

/**
 * First name, last name, first address line, EirCode and country must be given; company and
 * address lines two to four default to empty strings.
 */
data class DeliveryAddressRequest(
    @SerializedName("FirstName") val firstName: String,
    @SerializedName("LastName") val lastName: String,
    @SerializedName("CompanyName") val company: String = "",
    @SerializedName("AddressLine1") val addressLine1: String,
    @SerializedName("AddressLine2") val addressLine2: String = "",
    @SerializedName("AddressLine3") val addressLine3: String = "",
    @SerializedName("AddressLine4") val addressLine4: String = "",
    @SerializedName("EirCode") val eirCode: String,
    @SerializedName("Country") val country: String
)
