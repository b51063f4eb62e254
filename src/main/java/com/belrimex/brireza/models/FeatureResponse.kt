/*
 * Gson-mapped feature with only the Name and Enabled JSON keys.
 */
package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName

data class FeatureResponse(
    @SerializedName("Name")
    val name: String,

    @SerializedName("Enabled")
    val enabled: Boolean
)
