/*
 * Holds a possibly null Feature as a FeatureErrorBase error case, printed as Error.
 */
package app.parking2

import com.belrimex.brireza.models.Feature

data class FeatureError2(val feature: Feature?) : FeatureErrorBase() {
    override fun toString(): String = "Error(feature=$feature)"
}
