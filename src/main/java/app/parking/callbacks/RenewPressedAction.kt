/*
 * Effect sent when a pass's renew is pressed. Equality and hashing depend only on the pass, and
 * its text is labelled OnRenewPressed.
 */
package app.parking.callbacks

import com.belrimex.brireza.models.ParkingPass

class RenewPressedAction(val parkingPass: ParkingPass) : PassDetailsEffect() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RenewPressedAction) return false

        if (parkingPass != other.parkingPass) return false

        return true
    }

    override fun hashCode(): Int {
        return parkingPass.hashCode()
    }

    override fun toString(): String {
        return "OnRenewPressed(parkingPass=$parkingPass)"
    }
}
