/*
 * Parking-state error holding a nullable Feature, printed as Error(error=...).
 */
package app.parking2

import com.belrimex.brireza.models.Feature

public data class FeatureErrorState(public val error: Feature?) : ParkingState() {
    override fun toString(): String = "Error(error=$error)"
}
