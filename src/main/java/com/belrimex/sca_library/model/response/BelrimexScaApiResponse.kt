/*
 * Holds the decoded body of an SCA API response, with JSON keys mapped to camel-case properties by
 * Moshi annotations. Every field is nullable except StatusCode and ServiceCode. A missing or null
 * value for either of those fails parsing instead of producing an object.
 */
package com.belrimex.sca_library.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates the adapter for this class at build time, so renaming a property changes nothing
 * as long as its Json name stays the same.
 */
@JsonClass(generateAdapter = true)
data class BelrimexScaApiResponse(
    @Json(name = "TimeStamp")
    val timeStamp: String?,
    @Json(name = "AmountDecimal")
    val amountDecimal: Double?,
    @Json(name = "AccountId")
    val accountId: String?,
    @Json(name = "Amount")
    val amount: Int?,
    @Json(name = "Currency")
    val currency: String?,
    @Json(name = "CardNumber")
    val cardNumber: String?,
    @Json(name = "ExpiryDate")
    val expiryDate: String?,
    @Json(name = "Authcode")
    val authCode: String?,
    @Json(name = "BankTransRef")
    val bankTransferRef: String?,
    @Json(name = "HostTransId")
    val hostTransId: String?,
    @Json(name = "ReqTransId")
    val reqTransId: String?,
    @Json(name = "ResponseCode")
    val responseCode: Int?,
    @Json(name = "ResponseDesc")
    val responseDesc: String?,
    @Json(name = "LastFourDigits")
    val lastFourDigits: String?,
    @Json(name = "WalletType")
    val walletType: String?,
    @Json(name = "CardType")
    val cardType: String?,
    @Json(name = "StatusCode")
    val statusCode: Int,
    @Json(name = "ServiceCode")
    val serviceCode: Int
)
