package com.belrimex.brireza.models

import J7.b_2

/**
 * tripDetails is non-null, so every instance holds exactly one TripDetails.
 */
data class TripDetailsResponse(

    @b_2("TripDetails")
    val tripDetails: TripDetails
)
