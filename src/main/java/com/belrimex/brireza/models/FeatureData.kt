package com.belrimex.brireza.models

import J7.b_2

/**
 * The environments list names where this feature applies.
 */
data class FeatureData(
    @b_2("enabled") val isEnabled: Boolean,
    @b_2("feature") val featureName: String,
    @b_2("environments") val environments: List<String>
)
