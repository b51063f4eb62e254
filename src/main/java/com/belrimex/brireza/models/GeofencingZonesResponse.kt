package com.belrimex.brireza.models

import J7.b_2

/**
 * Wraps the list of zones found under the "GeofencingZones" key.
 */
data class GeofencingZonesResponse(
    @field:b_2("GeofencingZones") val geofencingZones: List<GeofencingZones>
)
