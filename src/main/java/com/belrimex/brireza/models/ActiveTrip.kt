package com.belrimex.brireza.models

import J7.b_2

/**
 * tripDetails may be null while status is always set.
 */
data class ActiveTrip(
    @b_2("TripDetails")
    val tripDetails: TripDetails?,
    @b_2("Status")
    val status: String
)
