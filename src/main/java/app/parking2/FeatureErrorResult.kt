/*
 * Holds a possibly null Feature as a ParamsBase error case, and toString prints Error.
 */
package app.parking2

import com.belrimex.brireza.models.Feature

data class FeatureErrorResult(val error: Feature?) : ParamsBase() {
    override fun toString(): String = "Error(error=$error)"
}
