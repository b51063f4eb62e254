/*
 * Gson maps the JSON keys GeoJsonFeatureCollection and Operator onto these two fields.
 */
package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName

data class GeofencingZones(
    @field:SerializedName("GeoJsonFeatureCollection") val geofencingFeature: GeofencingFeature,
    @field:SerializedName("Operator") val operator: String
)
