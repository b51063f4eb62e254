/*
 * Models a map station for display by combining identifiers and counts from a StationResponse with
 * drawables the caller supplies. The companion factory is the conversion path: it copies response
 * values, turning null strings into empty strings.
 */
package com.belrimex.brireza.models

import android.graphics.drawable.Drawable

/**
 * Count fields keep null when the response has none, so callers must tell a missing count apart
 * from zero.
 */
data class Station(
    val assetId: String,
    val address: String,
    val latitude: Double,
    val longitude: Double,
    val operatorIdentifier: String,
    val transportIdentifier: String,
    val pricingPlanId: String,
    val bikes: Int?,
    val spaces: Int?,
    val electricalBikes: Int?,
    val mechanicalBikes: Int?,
    val electricalBikeIcon:Drawable?,
    val mechanicalBikeIcon:Drawable?,
    val androidRentalUri:String,
    val spaceIcon:Drawable?,
    val pinIcon:Drawable?
) {
    companion object {
        /**
         * Icons come from the caller, not the response, and any may be null. A response with null
         * id and null bikes gives assetId "" and bikes null.
         */
        fun from(stationResponse: StationResponse,electricalBikeIcon:Drawable?,mechanicalBikeIcon:Drawable?,spaceIcon:Drawable?,pinIcon:Drawable?): Station {
            return Station(
                assetId = stationResponse.id ?: "",
                address = stationResponse.address ?: "",
                latitude = stationResponse.latitude,
                longitude = stationResponse.longitude,
                operatorIdentifier = stationResponse.operatorName ?: "",
                transportIdentifier = stationResponse.vehicleGroup ?: "",
                pricingPlanId = stationResponse.pricingPlanId ?: "",
                bikes = stationResponse.bikes,
                spaces = stationResponse.spaces,
                electricalBikes = stationResponse.electricalBikes,
                mechanicalBikes = stationResponse.mechanicalBikes,
                electricalBikeIcon = electricalBikeIcon,
                mechanicalBikeIcon = mechanicalBikeIcon,
                androidRentalUri = stationResponse.rentalUri ?: "",
                spaceIcon = spaceIcon,
                pinIcon = pinIcon)
        }
    }
}
