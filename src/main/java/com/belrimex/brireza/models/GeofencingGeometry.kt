package com.belrimex.brireza.models

import J7.b_2

/**
 * Coordinates nest four lists deep, with Double values at the innermost level.
 */
data class GeofencingGeometry(
    @field:b_2("type") val type: String,
    @field:b_2("coordinates") val coordinates: List<List<List<List<Double>>>>
)
