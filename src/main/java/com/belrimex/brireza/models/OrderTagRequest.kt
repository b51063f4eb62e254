/*
 * Request body holding a name, address parts and a vehicle registration, which Gson writes under
 * the annotated keys.
 */
package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName

/**
 * Each field defaults to null, and Gson leaves null fields out of the JSON it writes by default.
 */
data class OrderTagRequest(
    @SerializedName("Name") val name: String? = null,
    @SerializedName("Address1") val addressLine1: String? = null,
    @SerializedName("Address2") val addressLine2: String? = null,
    @SerializedName("Country") val country: String? = null,
    @SerializedName("County") val county: String? = null,
    @SerializedName("Town") val town: String? = null,
    @SerializedName("PostCode") val postCode: String? = null,
    @SerializedName("VehicleRegistration") val vehicleReg: String? = null
)
