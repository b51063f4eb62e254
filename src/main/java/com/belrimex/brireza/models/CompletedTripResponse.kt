/*
 * Wraps the single trip that Gson reads from the CompletedTripDetails field.
 */
package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName

data class CompletedTripResponse(
    @SerializedName("CompletedTripDetails") val completedTrip: CompletedTrip
)
