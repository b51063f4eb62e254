package com.belrimex.brireza.models

import J7.b_2

/**
 * Defaults to zero minutes; the unit string is not checked against any set.
 */
data class Duration(
    @b_2("Unit") val unit: String = "Minute",
    @b_2("Value") val duration: Int = 0
)
