package com.belrimex.brireza.models

import J7.b_2

/**
 * Latitude and longitude are the only non-nullable properties; every text, URI and count may be
 * null, so callers must check each one before use.
 */
data class StationResponse(
    @b_2("Operator")
    val operatorName: String?,

    @b_2("Id")
    val id: String?,

    @b_2("StationName")
    val stationName: String?,

    @b_2("Address")
    val address: String?,

    @b_2("Latitude")
    val latitude: Double,

    @b_2("Longitude")
    val longitude: Double,

    @b_2("PricingPlanId")
    val pricingPlanId: String?,

    @b_2("VehicleGroup")
    val vehicleGroup: String?,

    @b_2("VehicleIconUri")
    val vehicleIconUri: String?,

    @b_2("WebRentalUri")
    val webRentalUri: String?,

    @b_2("MapPinIconUri")
    val mapPinIconUri: String?,

    @b_2("Status")
    val status: String?,

    @b_2("Capacity")
    val capacity: Int?,

    @b_2("Bikes")
    val bikes: Int?,

    @b_2("Spaces")
    val spaces: Int?,

    @b_2("ElectricalBikes")
    val electricalBikes: Int?,

    @b_2("MechanicalBikes")
    val mechanicalBikes: Int?,

    @b_2("ElectricalBikeIconUri")
    val electricalBikeIconUri: String?,

    @b_2("MechanicalBikeIconUri")
    val mechanicalBikeIconUri: String?,

    @b_2("SpaceIconUri")
    val spaceIconUri: String?,

    @b_2("AndroidRentalUri")
    val rentalUri: String?
)
