/*
 * Gson reads a reply into this class: a list of offers, plus status codes, messages and a
 * generation value.
 */
package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName

/**
 * Gson matches each property to the capitalised JSON key in its annotation.
 */
data class OffersResponse(
    @SerializedName("Offers") val offers: List<OfferResponse>,
    @SerializedName("StatusCode") val statusCode: Int,
    @SerializedName("ServiceCode") val serviceCode: Int,
    @SerializedName("ScreenMessage") val screenMessage: String,
    @SerializedName("Message") val message: String,
    @SerializedName("MoreInfo") val moreInfo: String,
    @SerializedName("GeneratedIn") val generatedIn: String
)
