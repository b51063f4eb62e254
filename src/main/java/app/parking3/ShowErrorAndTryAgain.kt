/*
 * Parking event carrying an optional feature as its error. It equals another only when both
 * features are equal or both are null, and a null feature hashes to 0.
 */
package app.parking3

import com.belrimex.brireza.models.Feature

class ShowErrorAndTryAgain(val error: Feature?): ParkingEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowErrorAndTryAgain) return false

        if (error != other.error) return false

        return true
    }

    override fun hashCode(): Int {
        return error?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ShowErrorAndTryAgain(error=$error)"
    }
}
