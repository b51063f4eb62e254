/*
 * Holds the LastTopupStatus string Gson reads from a response, or null when absent.
 */
package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName

data class TopUpStatus(
    @SerializedName("LastTopupStatus")
    val lastTopUpStatus: String? = null
)
