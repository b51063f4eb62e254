/*
 * Gson model pairing a location id with its availability text.
 */
package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName

data class ParkingSensor(

    @SerializedName("LocationId") val id: Int,
    @SerializedName("Availability") val availability: String

)
