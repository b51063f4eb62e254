package com.belrimex.brireza.models

import J7.b_2

/**
 * Type string and the list of features, both non-nullable.
 */
data class GeofencingFeature(
        @b_2("type") val type: String,
        @b_2("features") val features: List<GeofencingFeatures>
)
