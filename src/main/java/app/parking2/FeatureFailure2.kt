/*
 * Failure in the SessionBase family holding a possibly null Feature.
 */
package app.parking2

import com.belrimex.brireza.models.Feature

data class FeatureFailure2(val featureError: Feature?) : SessionBase() {
    override fun toString(): String = "Failure(featureError=$featureError)"
}
