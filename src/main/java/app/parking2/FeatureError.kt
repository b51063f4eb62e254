/*
 * Wraps a possibly null Feature as a TagResult, printed as Error.
 */
package app.parking2

import com.belrimex.brireza.models.Feature

data class FeatureError(
    val feature: Feature?
) : TagResult() {
    override fun toString(): String = "Error(error=$feature)"
}
