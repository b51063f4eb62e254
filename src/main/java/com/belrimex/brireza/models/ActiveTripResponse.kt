package com.belrimex.brireza.models

import J7.b_2

/**
 * activeTrip is non-null; any missing data shows up as a null ActiveTrip.tripDetails instead.
 */
data class ActiveTripResponse(
    @b_2("ActiveTrip")
    val activeTrip: ActiveTrip,
)
