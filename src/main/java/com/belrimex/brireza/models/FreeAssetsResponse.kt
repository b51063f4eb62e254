package com.belrimex.brireza.models

import J7.b_2

/**
 * Free assets list is nullable, but stations is declared non-null.
 */
data class FreeAssetsResponse(
        @b_2("FreeAssets") val freeAssets: List<FreeAssetResponse>?,
        @b_2("GeneratedIn") val generatedIn: String?,
        @b_2("Message") val message: String?,
        @b_2("MoreInfo") val moreInfo: String?,
        @b_2("ScreenMessage") val screenMessage: String?,
        @b_2("ServiceCode") val serviceCode: Int,
        @b_2("StatusCode") val statusCode: Long,
        @b_2("Stations") val stations: List<StationResponse>
)
