/*
 * Carries a possibly null Feature error as a ParkingOutcome case.
 */
package app.parking2

import com.belrimex.brireza.models.Feature

data class FeatureError9(
    val feature: Feature?,
) : ParkingOutcome() {
    override fun toString(): String = "Error(feature=$feature)"
}
