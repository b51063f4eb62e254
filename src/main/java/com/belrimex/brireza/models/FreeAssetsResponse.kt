/*
 * Wraps a whole asset query reply: a nullable list of FreeAssetResponse entries, a list of
 * StationResponse entries and status fields.
 */
package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName

/**
 * serviceCode and statusCode are primitives, so a missing key reads as zero, not null.
 */
data class FreeAssetsResponse(
        @SerializedName("FreeAssets") val freeAssets: List<FreeAssetResponse>?,
        @SerializedName("GeneratedIn") val generatedIn: String?,
        @SerializedName("Message") val message: String?,
        @SerializedName("MoreInfo") val moreInfo: String?,
        @SerializedName("ScreenMessage") val screenMessage: String?,
        @SerializedName("ServiceCode") val serviceCode: Int,
        @SerializedName("StatusCode") val statusCode: Long,
        @SerializedName("Stations") val stations: List<StationResponse>
)
