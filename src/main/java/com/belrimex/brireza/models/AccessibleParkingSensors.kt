package com.belrimex.brireza.models

import J7.b_2

/**
 * sensors is a non-null list, so having no sensors means an empty list.
 */
data class AccessibleParkingSensors(
    @b_2("AccessibleParkingSensors")
    val sensors: List<ParkingSensor>
)
