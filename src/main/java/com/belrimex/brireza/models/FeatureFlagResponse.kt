/*
 * Gson-mapped feature record whose Id, Name and Enabled JSON keys fill these fields.
 */
package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName

data class FeatureFlagResponse(
    @SerializedName("Id")
    val id: String,

    @SerializedName("Name")
    val name: String,

    @SerializedName("Enabled")
    val enabled: Boolean
)
