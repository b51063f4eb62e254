package com.belrimex.brireza.models

import J7.b_2

/**
 * minPayableAmountWithCard is a var, so it can be reassigned after construction.
 */
data class AppSettings(
    @b_2("MinPayableAmountWithCard")
    var minPayableAmountWithCard: Double
)
