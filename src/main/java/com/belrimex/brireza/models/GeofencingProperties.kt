/*
 * Gson-mapped properties object that carries only the JSON "name" value.
 */
package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName

data class GeofencingProperties(@field:SerializedName("name") val name: String)
