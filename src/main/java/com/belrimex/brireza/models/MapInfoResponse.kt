/*
 * Holds a map's title, pin icon URL, associated layer and location list, each mapped from a
 * capitalized JSON name.
 */
package com.belrimex.brireza.models

import json.JsonName

data class MapInfoResponse(
    @JsonName("MapTitle")
    val mapTitle: String,
    @JsonName("MapPinIconUrl")
    val mapPinIconUrl: String,
    @JsonName("AssociatedMapLayer")
    val associatedMapLayer: String,
    @JsonName("Locations")
    val locations: List<LocationResponse>
)
