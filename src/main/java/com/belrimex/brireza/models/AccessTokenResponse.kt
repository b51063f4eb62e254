package com.belrimex.brireza.models

import J7.b_2

/**
 * accessToken is nullable, so a response may arrive without a token.
 */
data class AccessTokenResponse(
    @b_2("AccessToken")
    val accessToken: String?
)
