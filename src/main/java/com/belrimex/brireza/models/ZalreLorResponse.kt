/*
 * Carries one toll tag as read from a response, and toModel maps it to the Parcelable
 * ZalreLorItem.
 */
package com.belrimex.brireza.models

import json.JsonName

/**
 * The VehicleClass key fills vehicleType, and only tagId is non-null.
 */
data class ZalreLorResponse(
    @field:JsonName("TagId") val tagId: Int,
    @field:JsonName("LicensePlate") val licensePlate: String?,
    @field:JsonName("VehicleLabel") val vehicleLabel: String?,
    @field:JsonName("TagSerialNumber") val tagSerialNumber: String?,
    @field:JsonName("SubscriptionPlan") val subscriptionPlan: String?,
    @field:JsonName("TagStatus") val tagStatus: String?,
    @field:JsonName("VehicleClass") val vehicleType: Int?
)
