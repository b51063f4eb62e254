/*
 * An Action2 event that carries the Vehicle to opt in. equals and hashCode use only vehicle, so
 * events for equal vehicles are equal and hash alike.
 */
package app.parking.nav

import app.parking.callbacks.Action2
import com.belrimex.brireza.models.Vehicle

class OptInQParkAction(val vehicle: Vehicle) : Action2() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is OptInQParkAction) return false

        if (vehicle != other.vehicle) return false

        return true
    }

    override fun hashCode(): Int {
        return vehicle.hashCode()
    }

    override fun toString() = "OptInQPark(vehicle=$vehicle)"
}
