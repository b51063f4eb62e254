/*
 * Carries a possibly null Feature error as a SheetBase case.
 */
package app.parking2

import com.belrimex.brireza.models.Feature

data class FeatureErrorOutcome3(
    val error: Feature?
) : SheetBase() {
    override fun toString(): String = "Error(error=$error)"
}
