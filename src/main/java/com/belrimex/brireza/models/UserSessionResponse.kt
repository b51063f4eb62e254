/*
 * Pairs a required motorist session token with optional account session info, each under its own
 * JSON key.
 */
package com.belrimex.brireza.models

import serialization.JsonKey

data class UserSessionResponse(
    @field:JsonKey("MotoristSessionToken") val motoristSessionToken: String,
    @field:JsonKey("AccountSession") val accountSessionInfo: AccountSessionInfo?
)
