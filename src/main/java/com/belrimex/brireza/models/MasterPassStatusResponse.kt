/*
 * Carries the MasterpassIsEnabled flag, which defaults to false when no value is passed.
 */
package com.belrimex.brireza.models

import json.JsonName

data class MasterPassStatusResponse(
    @JsonName("MasterpassIsEnabled")
    val isMasterPassEnabled: Boolean = false
)
