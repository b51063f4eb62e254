/*
 * Wraps the AccessibleParkingSensors JSON array as a list of ParkingSensor entries.
 */
package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName

data class AccessibleParkingSensors(
    @SerializedName("AccessibleParkingSensors")
    val sensors: List<ParkingSensor>
)
