/*
 * Holds the body of a token-decrypt request, in which all three fields are nullable.
 */
package com.belrimex.sca_library.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated adapter must use the same JSON names given here.
 */
@JsonClass(generateAdapter = true)
data class DecryptTokenRequest(
    @Json(name = "Token")
    val token: String?,
    @Json(name = "GpgMerchantId")
    val merchantId: String?,
    @Json(name = "TokenType")
    val tokenType: Int?
)
