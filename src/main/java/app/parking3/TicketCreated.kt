/*
 * Parking event carrying a non-null parking pass. Two events are equal when their passes are
 * equal, and the hash is the pass's own hash.
 */
package app.parking3

import com.belrimex.brireza.models.ParkingPass

class TicketCreated(val parkingPass: ParkingPass): ParkingEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TicketCreated) return false

        if (parkingPass != other.parkingPass) return false

        return true
    }

    override fun hashCode(): Int {
        return parkingPass.hashCode()
    }

    override fun toString(): String {
        return "TicketCreated(parkingPass=$parkingPass)"
    }
}
