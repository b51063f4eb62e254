/*
 * Pairs a trip status string with trip details, which may be null.
 */
package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName

data class ActiveTrip(
    @SerializedName("TripDetails")
    val tripDetails: TripDetails?,
    @SerializedName("Status")
    val status: String
)
