/*
 * Turns a FreeAssetResponse plus an optional drawable into an asset whose fields, except the
 * drawable, are never null.
 */
package com.belrimex.brireza.models

import android.graphics.drawable.Drawable

data class FreeAsset(
    val assetId: String,
    val latitude: Double,
    val longitude: Double,
    val operatorIdentifier: String,
    val transportIdentifier: String,
    val pricingPlanId: String,
    val vehicleType: String,
    val assetDrawable: Drawable?,
    val androidRentalUri: String,
    val currentFuelPercent: Double,
    val currentRangeMeters: Any,
    val formFactor: String,
    val propulsionType: String,
    val assetTypeId: String
) {
    companion object {
        /**
         * Missing strings become an empty string, and missing fuel or range become 0.0, while
         * latitude and longitude pass through unchanged. Some fields are renamed: operatorName
         * fills operatorIdentifier, vehicleGroup fills transportIdentifier, rentalUri fills
         * androidRentalUri and typeId fills assetTypeId.
         */
        fun from(assetResponse: FreeAssetResponse, drawable: Drawable?) = FreeAsset(
            assetResponse.id ?: "",
            assetResponse.latitude,
            assetResponse.longitude,
            assetResponse.operatorName ?: "",
            assetResponse.vehicleGroup ?: "",
            assetResponse.pricingPlanId ?: "",
            assetResponse.vehicleType ?: "",
            drawable,
            assetResponse.rentalUri ?: "",
            assetResponse.currentFuelPercent ?: 0.0,
            assetResponse.currentRangeMeters ?: 0.0,
            assetResponse.formFactor ?: "",
            assetResponse.propulsionType ?: "",
            assetResponse.typeId ?: ""
        )
    }
}
