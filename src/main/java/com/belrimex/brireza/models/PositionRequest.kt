/*
 * Carries a latitude and longitude pair under the keys Latitude and Longitude.
 */
package com.belrimex.brireza.models

import json.JsonKey

data class PositionRequest(
    @JsonKey("Latitude")
    val latitude: Double,
    @JsonKey("Longitude")
    val longitude: Double
)
