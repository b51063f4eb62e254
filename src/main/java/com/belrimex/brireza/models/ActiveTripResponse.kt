/*
 * Wraps the single ActiveTrip JSON object in a response envelope.
 */
package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName

data class ActiveTripResponse(
    @SerializedName("ActiveTrip")
    val activeTrip: ActiveTrip,
)
