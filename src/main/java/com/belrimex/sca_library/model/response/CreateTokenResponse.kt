/*
 * Models the reply to a token request, in which the JSON key EncodedMerchantId is read into
 * merchantId.
 */
package com.belrimex.sca_library.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Token, EncodedMerchantId and StatusCode are required; the other four fields may be absent or
 * null.
 */
@JsonClass(generateAdapter = true)
data class CreateTokenResponse(
    @Json(name = "Token")
    val token: String,
    @Json(name = "EncodedMerchantId")
    val merchantId: String,
    @Json(name = "StatusCode")
    val statusCode: Int,
    @Json(name = "ServiceCode")
    val serviceCode: Int?,
    @Json(name = "ScreenMessage")
    val screenMessage: String?,
    @Json(name = "Message")
    val message: String?,
    @Json(name = "MoreInfo")
    val moreInfo: String?
)
