/*
 * Action carrying the pass whose renew was pressed; PassesViewModel.dispatch turns it into a
 * RenewPressedAction effect. Equality and hashing use only the pass.
 */
package app.parking.callbacks

import com.belrimex.brireza.models.ParkingPass

class RenewPressedEvent(val parkingPass: ParkingPass) : PassDetailsAction() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RenewPressedEvent) return false

        if (parkingPass != other.parkingPass) return false

        return true
    }

    override fun hashCode(): Int {
        return parkingPass.hashCode()
    }

    override fun toString(): String {
        return "RenewPressed(parkingPass=$parkingPass)"
    }
}
