/*
 * Gson maps the JSON keys County and Country onto these properties.
 */
package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName

data class CountyData(
    @SerializedName("County")
    val name: String,
    
    @SerializedName("Country")
    val country: String
)
