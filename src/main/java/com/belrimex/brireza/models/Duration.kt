/*
 * Pairs a time unit with an integer amount; the defaults describe zero minutes.
 */
package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName

data class Duration(
    @SerializedName("Unit") val unit: String = "Minute",
    @SerializedName("Value") val duration: Int = 0
)
