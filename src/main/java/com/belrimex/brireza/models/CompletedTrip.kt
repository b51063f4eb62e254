/*
 * Holds one finished trip deserialized by Gson; times stay unparsed strings, and only fee and
 * photo are declared nullable.
 */
package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName

data class CompletedTrip(
    @SerializedName("EndTime") val endTime: String,
    @SerializedName("Fee") val fee: Double?,
    @SerializedName("Photo") val photo: String?,
    @SerializedName("StartTime") val startTime: String,
    @SerializedName("ReservationId") val reservationId: String,
    @SerializedName("AssetId") val assetId: String
)
