/*
 * Gson maps Coordinates to a flat number list and Address to a string.
 */
package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName

data class LocationResponse(
        @field:SerializedName("Coordinates") val coordinates: List<Double>,
        @field:SerializedName("Address") val address: String
)
