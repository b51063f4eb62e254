package com.belrimex.brireza.models

import J7.b_2

import java.util.ArrayList

/**
 * vehicles has no default and is a mutable ArrayList, so it must always be supplied.
 */
data class OspVehicleListResponse(
    @field:b_2("Vehicles")
    var vehicles: ArrayList<OspVehicleResponse>
)
