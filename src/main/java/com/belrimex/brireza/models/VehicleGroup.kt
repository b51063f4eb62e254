/*
 * Maps one JSON vehicle group, with its colour, display name and name, through Gson.
 */
package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName

data class VehicleGroup(
    @SerializedName("Color")
    val colorHex: String,
    @SerializedName("DisplayName")
    val displayName: String,
    @SerializedName("Name")
    val name: String
)
