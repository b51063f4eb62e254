/*
 * Gson-mapped geometry holding a type string plus coordinates nested four lists deep.
 */
package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName

data class GeofencingGeometry(
    @field:SerializedName("type") val type: String,
    @field:SerializedName("coordinates") val coordinates: List<List<List<List<Double>>>>
)
