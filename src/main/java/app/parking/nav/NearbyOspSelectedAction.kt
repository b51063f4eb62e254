/*
 * An Action2 event that carries the BarrierCarPark the user selected. Equality and the hash depend
 * only on pin, so events for equal car parks compare equal.
 */
package app.parking.nav

import app.parking.callbacks.Action2
import com.belrimex.brireza.models.BarrierCarPark

class NearbyOspSelectedAction(val pin: BarrierCarPark) : Action2() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is NearbyOspSelectedAction) return false

        if (pin != other.pin) return false

        return true
    }

    override fun hashCode(): Int {
        return pin.hashCode()
    }

    override fun toString() = "NearbyOspSelected(pin=$pin)"
}
