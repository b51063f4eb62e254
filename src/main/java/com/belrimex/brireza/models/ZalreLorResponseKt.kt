/*
 * Converts a ZalreLorResponse to a ZalreLorItem by copying all seven fields one to one, and
 * JvmName fixes the Java class name.
 */
@file:JvmName("ZalreLorResponseKt")

package com.belrimex.brireza.models

fun ZalreLorResponse.toModel(): ZalreLorItem {
    return ZalreLorItem(
        tagId = this.tagId,
        licensePlate = this.licensePlate,
        vehicleLabel = this.vehicleLabel,
        tagSerialNumber = this.tagSerialNumber,
        subscriptionPlan = this.subscriptionPlan,
        tagStatus = this.tagStatus,
        vehicleType = this.vehicleType
    )
}
