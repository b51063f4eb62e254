/*
 * A ViewBase outcome holding a parsed Feature or null, printed as Error.
 */
package app.parking2

import com.belrimex.brireza.models.Feature

data class FeatureErrorFailure(
    val feature: Feature?,
) : ViewBase() {
    override fun toString(): String = "Error(error=$feature)"
}
