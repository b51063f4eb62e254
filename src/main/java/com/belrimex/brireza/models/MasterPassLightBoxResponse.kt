/*
 * Holds the single URL string read from the LightBoxUrl JSON key.
 */
package com.belrimex.brireza.models

import json.JsonName

data class MasterPassLightBoxResponse(
    @JsonName("LightBoxUrl")
    val lightBoxUrl: String
)
