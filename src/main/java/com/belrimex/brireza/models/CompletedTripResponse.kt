package com.belrimex.brireza.models

import J7.b_2

/**
 * Wraps exactly one trip, which is non-null, so every response carries a trip.
 */
data class CompletedTripResponse(
    @b_2("CompletedTripDetails") val completedTrip: CompletedTrip
)
