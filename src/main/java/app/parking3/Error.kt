/*
 * Parking event carrying an optional feature as its error. Two events are equal when their
 * features are equal or both are null.
 */
package app.parking3

import com.belrimex.brireza.models.Feature

class Error(val error: Feature?): ParkingEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Error) return false

        if (error != other.error) return false

        return true
    }

    override fun hashCode(): Int {
        return error?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Error(error=$error)"
    }
}
