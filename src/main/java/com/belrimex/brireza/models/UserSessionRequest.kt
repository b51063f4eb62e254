/*
 * Wraps a nullable access token under the MotoristAccessToken JSON key.
 */
package com.belrimex.brireza.models

import serialization.JsonKey

data class UserSessionRequest(
    @field:JsonKey("MotoristAccessToken")
    val accessToken: String?
)
