/*
 * Gson-mapped wrapper whose GeofencingZones JSON array becomes the geofencingZones list.
 */
package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName

data class GeofencingZonesResponse(
    @field:SerializedName("GeofencingZones") val geofencingZones: List<GeofencingZones>
)
