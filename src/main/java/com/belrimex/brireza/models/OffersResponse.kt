package com.belrimex.brireza.models

import J7.b_2

/**
 * Every field is non-null with no default, so constructing this requires all seven values.
 */
data class OffersResponse(
    @b_2("Offers") val offers: List<OfferResponse>,
    @b_2("StatusCode") val statusCode: Int,
    @b_2("ServiceCode") val serviceCode: Int,
    @b_2("ScreenMessage") val screenMessage: String,
    @b_2("Message") val message: String,
    @b_2("MoreInfo") val moreInfo: String,
    @b_2("GeneratedIn") val generatedIn: String
)
