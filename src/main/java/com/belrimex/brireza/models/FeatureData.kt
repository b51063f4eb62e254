/*
 * Describes a feature flag read under lowercase JSON keys: whether it is enabled, its name, and
 * its environment names.
 */
package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName

data class FeatureData(
    @SerializedName("enabled") val isEnabled: Boolean,
    @SerializedName("feature") val featureName: String,
    @SerializedName("environments") val environments: List<String>
)
