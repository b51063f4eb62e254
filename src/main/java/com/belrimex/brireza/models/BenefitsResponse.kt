/*
 * Holds one benefit entry parsed by Gson: an icon string, a message and highlighted text.
 */
package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName

data class BenefitsResponse(
    @SerializedName("Icon")
    val icon: String,
    @SerializedName("Message")
    val message: String,
    @SerializedName("HighlightedMessage")
    val highlightedMessage: String
)
