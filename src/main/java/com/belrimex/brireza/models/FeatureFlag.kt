/*
 * Gson-mapped toggle payload that answers whether a named feature is on for release.
 */
package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName

data class FeatureFlag(
    @SerializedName("android_toggles_enabled")
    val isAndroidEnabled: Boolean,
    @SerializedName("android_toggles")
    val features: List<FeatureData>
) {
    fun isEnabled(featureName: String): Boolean {
        features.forEach {
            // The first entry with this name, release in its environments and enabled gives true;
            // no match or an empty list gives false.
            if (featureName == it.featureName && "release" in it.environments && it.isEnabled) {
                return true
            }
        }
        return false
    }
}
