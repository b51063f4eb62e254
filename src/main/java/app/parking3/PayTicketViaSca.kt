/*
 * Parking event asking to pay via SCA for a ticket request at a given cost, with equality and
 * hashing over both values.
 */
package app.parking3

import com.belrimex.brireza.models.TicketRequest

class PayTicketViaSca(
    val parkingCost: Double,
    val ticketRequest: TicketRequest
) : ParkingEvent() {


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PayTicketViaSca) return false

        // compareTo treats NaN costs as equal and 0.0 and -0.0 as different, in step with the
        // hash.
        if (parkingCost.compareTo(other.parkingCost) != 0) return false
        if (ticketRequest != other.ticketRequest) return false

        return true
    }

    override fun hashCode(): Int {
        var result = parkingCost.hashCode()
        result = 31 * result + ticketRequest.hashCode()
        return result
    }

    override fun toString(): String {
        return "PayTicketViaSca(parkingCost=$parkingCost, ticketRequest=$ticketRequest)"
    }
}
