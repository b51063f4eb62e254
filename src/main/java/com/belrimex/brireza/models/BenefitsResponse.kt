package com.belrimex.brireza.models

import J7.b_2

/**
 * All three fields are non-null and have no defaults.
 */
data class BenefitsResponse(
    @b_2("Icon")
    val icon: String,
    @b_2("Message")
    val message: String,
    @b_2("HighlightedMessage")
    val highlightedMessage: String
)
