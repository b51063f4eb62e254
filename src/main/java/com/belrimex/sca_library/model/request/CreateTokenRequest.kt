/*
 * Holds the body of a token-creation request, mapping each Kotlin property to a capitalized JSON
 * key. Amount, Description and AccountId may be null, and every other field is required.
 */
package com.belrimex.sca_library.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Asks Moshi to generate an adapter for this class, so the JSON names here must match those in the
 * adapter's options and toJson.
 */
@JsonClass(generateAdapter = true)
data class CreateTokenRequest(
    @Json(name = "Amount")
    val amount: Double?,
    @Json(name = "TransactionId")
    val transactionId: String,
    @Json(name = "GpgMerchantId")
    val merchantId: String,
    @Json(name = "PageRedirectReplyUrl")
    val redirectUrl: String,
    @Json(name = "CurrencyCode")
    val currencyCode: String,
    @Json(name = "LanguageCode")
    val language: String,
    @Json(name = "Description")
    val description: String?,
    @Json(name = "TokenType")
    val token: Int,
    @Json(name = "AccountId")
    val accountId: String?,
    @Json(name = "Brand")
    val brand: String
)
