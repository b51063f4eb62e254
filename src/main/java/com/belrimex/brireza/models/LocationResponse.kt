package com.belrimex.brireza.models

import J7.b_2

/**
 * Coordinates arrive as a plain list of Doubles rather than a LatLng.
 */
data class LocationResponse(
        @field:b_2("Coordinates") val coordinates: List<Double>,
        @field:b_2("Address") val address: String
)
