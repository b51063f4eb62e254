/*
 * Gson fills this data class from a JSON station record, using @SerializedName to map its
 * PascalCase keys onto camelCase properties. Almost every field is nullable, so absent keys come
 * through as null. Latitude and longitude are non-null Double, so a missing coordinate stays 0.0
 * instead.
 */
package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName

/**
 * operatorName ("Operator") and rentalUri ("AndroidRentalUri") are the only properties whose names
 * differ from their JSON keys by more than letter case.
 */
data class StationResponse(
    @SerializedName("Operator")
    val operatorName: String?,

    @SerializedName("Id")
    val id: String?,

    @SerializedName("StationName")
    val stationName: String?,

    @SerializedName("Address")
    val address: String?,

    @SerializedName("Latitude")
    val latitude: Double,

    @SerializedName("Longitude")
    val longitude: Double,

    @SerializedName("PricingPlanId")
    val pricingPlanId: String?,

    @SerializedName("VehicleGroup")
    val vehicleGroup: String?,

    @SerializedName("VehicleIconUri")
    val vehicleIconUri: String?,

    @SerializedName("WebRentalUri")
    val webRentalUri: String?,

    @SerializedName("MapPinIconUri")
    val mapPinIconUri: String?,

    @SerializedName("Status")
    val status: String?,

    @SerializedName("Capacity")
    val capacity: Int?,

    @SerializedName("Bikes")
    val bikes: Int?,

    @SerializedName("Spaces")
    val spaces: Int?,

    @SerializedName("ElectricalBikes")
    val electricalBikes: Int?,

    @SerializedName("MechanicalBikes")
    val mechanicalBikes: Int?,

    @SerializedName("ElectricalBikeIconUri")
    val electricalBikeIconUri: String?,

    @SerializedName("MechanicalBikeIconUri")
    val mechanicalBikeIconUri: String?,

    @SerializedName("SpaceIconUri")
    val spaceIconUri: String?,

    @SerializedName("AndroidRentalUri")
    val rentalUri: String?
)
