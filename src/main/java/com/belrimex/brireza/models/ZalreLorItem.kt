package com.belrimex.brireza.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so it can be passed in a Bundle or Intent; fields mirror ZalreLorResponse.
 */
@Parcelize
data class ZalreLorItem(
    val tagId: Int,
    val licensePlate: String?,
    val vehicleLabel: String?,
    val tagSerialNumber: String?,
    val subscriptionPlan: String?,
    val tagStatus: String?,
    val vehicleType: Int?
) : Parcelable
