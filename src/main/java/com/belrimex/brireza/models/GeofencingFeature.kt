/*
 * Top level of a GeoJSON-style geofencing document that Gson reads.
 */
package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName

data class GeofencingFeature(
        @SerializedName("type") val type: String,
        @SerializedName("features") val features: List<GeofencingFeatures>
)
