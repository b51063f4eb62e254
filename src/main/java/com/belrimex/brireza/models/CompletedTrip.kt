package com.belrimex.brireza.models

import J7.b_2

/**
 * Only fee and photo may be null; the times, reservation id and asset id are required strings.
 */
data class CompletedTrip(
    @b_2("EndTime") val endTime: String,
    @b_2("Fee") val fee: Double?,
    @b_2("Photo") val photo: String?,
    @b_2("StartTime") val startTime: String,
    @b_2("ReservationId") val reservationId: String,
    @b_2("AssetId") val assetId: String
)
