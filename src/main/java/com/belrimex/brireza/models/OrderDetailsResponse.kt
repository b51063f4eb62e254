package com.belrimex.brireza.models

import J7.b_2

/**
 * Both fields are non-null; mapping to OrderDetails copies label and description across.
 */
data class OrderDetailsResponse(
    @b_2("Label") val label: String,
    @b_2("Description") val description: String
)
