/*
 * Wraps the single TripDetails object found under the TripDetails JSON key.
 */
package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName

data class TripDetailsResponse(

    @SerializedName("TripDetails")
    val tripDetails: TripDetails
)
