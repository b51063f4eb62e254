/*
 * Carries a possibly null Feature error as a FeatureResult failure.
 */
package app.parking2

import com.belrimex.brireza.models.Feature

data class FeatureFailure5(
    val featureError: Feature?
) : FeatureResult() {
    override fun toString(): String = "Failure(featureError=$featureError)"
}
