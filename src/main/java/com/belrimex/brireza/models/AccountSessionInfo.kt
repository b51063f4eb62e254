package com.belrimex.brireza.models

import J7.b_2

/**
 * Both userId and accountSessionToken are non-null, so neither can be absent once built.
 */
data class AccountSessionInfo(
    @b_2("UserId")
    val userId: Int,
    @b_2("AccountSessionToken")
    val accountSessionToken: String
)
