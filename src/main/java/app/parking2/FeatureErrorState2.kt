/*
 * Wraps a possibly null Feature error as a CategoryBase, printed as Error(feature=...).
 */
package app.parking2

import com.belrimex.brireza.models.Feature

data class FeatureErrorState2(val feature: Feature?) : CategoryBase() {
    override fun toString() = "Error(feature=$feature)"
}
