/*
 * Holds icon and text strings read under the keys Icon and Text.
 */
package com.belrimex.brireza.models

import json.JsonKey

data class PlanInformationResponse(
    @JsonKey("Icon")
    val icon: String,
    @JsonKey("Text")
    val text: String
)
