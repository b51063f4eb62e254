package com.belrimex.brireza.models

import J7.b_2

/**
 * Pairs one feature collection with the operator string it belongs to.
 */
data class GeofencingZones(
    @field:b_2("GeoJsonFeatureCollection") val geofencingFeature: GeofencingFeature,
    @field:b_2("Operator") val operator: String
)
