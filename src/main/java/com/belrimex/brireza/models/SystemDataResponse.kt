package com.belrimex.brireza.models

import J7.b_2

import java.util.ArrayList

/**
 * parkingAuthorityList alone is a mutable var ArrayList; appSettings alone may be null, defaulting
 * to null.
 */
data class SystemDataResponse(
    @field:b_2("ParkingAuthorityList")
    var parkingAuthorityList: ArrayList<ParkingAuthority>,
    @field:b_2("AccessibleParkingLocations")
    val accessibleParkingLocations: List<DisabilityParking>,
    @field:b_2("AppSettings")
    val appSettings: AppSettings? = null,
    @field:b_2("MicroMobility")
    val mobility: MicroMobilityResponse
)
