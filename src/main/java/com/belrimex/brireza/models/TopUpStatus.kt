package com.belrimex.brireza.models

import J7.b_2

/**
 * Constructing with no arguments leaves lastTopUpStatus null.
 */
data class TopUpStatus(
    @b_2("LastTopupStatus")
    val lastTopUpStatus: String? = null
)
