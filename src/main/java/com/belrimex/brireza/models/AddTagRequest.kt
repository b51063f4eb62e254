/*
 * Request body for adding a tag. Both fields default to null, so a caller can set either one
 * alone.
 */
package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName

data class AddTagRequest(
    @SerializedName("VehicleReg")
    val vehicleReg: String? = null,
    @SerializedName("OrderReference")
    val orderReference: String? = null,
)
