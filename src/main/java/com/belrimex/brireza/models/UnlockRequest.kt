/*
 * Unlock request that Gson serializes with qrCode under AssetQrCode, plus a Position.
 */
package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName

data class UnlockRequest(
    @SerializedName("AssetQrCode") val qrCode: String,
    @SerializedName("Position") val position: PositionRequest
)
