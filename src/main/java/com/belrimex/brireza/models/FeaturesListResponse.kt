/*
 * Gson-mapped wrapper for the Features JSON array; the list may be null.
 */
package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName

data class FeaturesListResponse(
    @SerializedName("Features")
    val features: List<FeatureFlagResponse>?
)
