/*
 * Error state in the StateWrapperBase family holding a possibly null Feature.
 */
package app.parking2

import com.belrimex.brireza.models.Feature

data class FeatureErrorOutcome(val error: Feature?) : StateWrapperBase() {
    override fun toString(): String = "Error(error=$error)"
}
