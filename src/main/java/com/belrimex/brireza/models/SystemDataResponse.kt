/*
 * Groups the system data lists and settings that Gson reads from one JSON object.
 */
package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class SystemDataResponse(
    @field:SerializedName("ParkingAuthorityList")
    var parkingAuthorityList: ArrayList<ParkingAuthority>,
    @field:SerializedName("AccessibleParkingLocations")
    val accessibleParkingLocations: List<DisabilityParking>,
    @field:SerializedName("AppSettings")
    val appSettings: AppSettings? = null,
    @field:SerializedName("MicroMobility")
    val mobility: MicroMobilityResponse
)
