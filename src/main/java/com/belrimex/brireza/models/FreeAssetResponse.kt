package com.belrimex.brireza.models

import J7.b_2

/**
 * One free asset as received. Only latitude and longitude are non-null Doubles; every other field
 * is nullable, so callers must handle each being absent.
 */
data class FreeAssetResponse(
        @b_2("AndroidRentalUri") val rentalUri: String?,
        @b_2("CurrentFuelPercent") val currentFuelPercent: Double?,
        @b_2("CurrentRangeMeters") val currentRangeMeters: Double?,
        @b_2("FormFactor") val formFactor: String?,
        @b_2("Id") val id: String?,
        @b_2("Latitude") val latitude: Double,
        @b_2("Longitude") val longitude: Double,
        @b_2("Operator") val operatorName: String?,
        @b_2("PricingPlanId") val pricingPlanId: String?,
        @b_2("PropulsionType") val propulsionType: String?,
        @b_2("Type") val typeId: String?,
        @b_2("VehicleIconUri") val vehicleIconUri: String?,
        @b_2("MapPinIconUri") val mapPinIconUri: String?,
        @b_2("VehicleType") val vehicleType: String?,
        @b_2("WebRentalUri") val webRentalUri: String?,
        @b_2("VehicleGroup") val vehicleGroup: String?
)
