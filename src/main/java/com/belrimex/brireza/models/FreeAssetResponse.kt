/*
 * Holds one asset entry as Gson reads it from JSON, with each capitalised JSON key mapped to a
 * Kotlin property through @SerializedName.
 */
package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName

/**
 * Every property except latitude and longitude is nullable, so an absent key reads as null; the
 * coordinates are non-null Doubles, which Gson leaves at 0.0 when their key is missing. Operator
 * and Type land in operatorName and typeId.
 */
data class FreeAssetResponse(
        @SerializedName("AndroidRentalUri") val rentalUri: String?,
        @SerializedName("CurrentFuelPercent") val currentFuelPercent: Double?,
        @SerializedName("CurrentRangeMeters") val currentRangeMeters: Double?,
        @SerializedName("FormFactor") val formFactor: String?,
        @SerializedName("Id") val id: String?,
        @SerializedName("Latitude") val latitude: Double,
        @SerializedName("Longitude") val longitude: Double,
        @SerializedName("Operator") val operatorName: String?,
        @SerializedName("PricingPlanId") val pricingPlanId: String?,
        @SerializedName("PropulsionType") val propulsionType: String?,
        @SerializedName("Type") val typeId: String?,
        @SerializedName("VehicleIconUri") val vehicleIconUri: String?,
        @SerializedName("MapPinIconUri") val mapPinIconUri: String?,
        @SerializedName("VehicleType") val vehicleType: String?,
        @SerializedName("WebRentalUri") val webRentalUri: String?,
        @SerializedName("VehicleGroup") val vehicleGroup: String?
)
