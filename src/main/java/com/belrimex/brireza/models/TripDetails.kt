package com.belrimex.brireza.models

import J7.b_2

/**
 * Only startTime and startPosition are non-null; the other three may be null.
 */
data class TripDetails(
    @b_2("StartTime") val startTime: String,
    @b_2("AssetId") val assetId: String?,
    @b_2("PricingPlan") val pricingPlan: String?,
    @b_2("ReservationId") val reservationId: String?,
    @b_2("StartPosition") val startPosition: PositionRequest
)
