/*
 * Trip details read by Gson: a required start time, optional asset, pricing plan and reservation
 * ids, and the start position.
 */
package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName

data class TripDetails(
    @SerializedName("StartTime") val startTime: String,
    @SerializedName("AssetId") val assetId: String?,
    @SerializedName("PricingPlan") val pricingPlan: String?,
    @SerializedName("ReservationId") val reservationId: String?,
    @SerializedName("StartPosition") val startPosition: PositionRequest
)
