package com.belrimex.brireza.models

import J7.b_2

/**
 * The id property carries the LocationId name, and availability stays raw text.
 */
data class ParkingSensor(

    @b_2("LocationId") val id: Int,
    @b_2("Availability") val availability: String

)
