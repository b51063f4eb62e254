/*
 * One entry of GeofencingFeature.features, which pairs a geometry with its properties as Gson
 * reads them from JSON.
 */
package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName

data class GeofencingFeatures(
        @SerializedName("type") val type: String,
        @SerializedName("geometry") val geometry: GeofencingGeometry,
        @SerializedName("properties") val properties: GeofencingProperties
)
