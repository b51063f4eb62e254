package com.belrimex.brireza.models

import J7.b_2

/**
 * Both qrCode and position are required, and neither field accepts null.
 */
data class UnlockRequest(
    @b_2("AssetQrCode") val qrCode: String,
    @b_2("Position") val position: PositionRequest
)
