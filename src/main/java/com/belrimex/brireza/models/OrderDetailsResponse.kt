/*
 * Gson reads a label and description into this class from capitalised JSON keys.
 */
package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName

data class OrderDetailsResponse(
    @SerializedName("Label") val label: String,
    @SerializedName("Description") val description: String
)
