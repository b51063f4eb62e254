package com.belrimex.brireza.models

import J7.b_2

/**
 * One feature entry: type, geometry and properties, all non-nullable.
 */
data class GeofencingFeatures(
        @b_2("type") val type: String,
        @b_2("geometry") val geometry: GeofencingGeometry,
        @b_2("properties") val properties: GeofencingProperties
)
