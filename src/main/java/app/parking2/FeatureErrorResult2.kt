/*
 * Error result in the PassesResult family holding a possibly null Feature.
 */
package app.parking2

import com.belrimex.brireza.models.Feature

data class FeatureErrorResult2(val error: Feature?) : PassesResult() {
    override fun toString(): String = "Error(error=$error)"
}
