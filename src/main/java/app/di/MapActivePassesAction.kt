/*
 * Turns each active ticket that has a ticket type name into a ParkingPass and keeps the
 * repository's order. Untyped tickets are left out here and are handled as the plain active ticket
 * instead.
 */
package app.di

import com.belrimex.brireza.models.ParkingPass
import com.belrimex.brireza.models.isPassPending
import com.belrimex.brireza.models.isTicketActive

class MapActivePassesAction(private val repository: TicketRepository) {

    suspend operator fun invoke(): List<ParkingPass> {
        val allTickets = repository.fetchAllTickets()
        // Tickets with a null type name are dropped here, so the result is an empty list when the
        // repository holds no active typed ticket.
        val activeTicketsWithType = allTickets.filter {
            it.isTicketActive() && it.ticketTypeName != null
        }
        // isRenewable is always false, and purchaseDate copies the start time; the status is PENDING
        // when isPassPending holds, else ACTIVE.
        return activeTicketsWithType.map { ticket ->
            ParkingPass(
                status = if (ticket.isPassPending()) ParkingPass.PassStatus.PENDING else ParkingPass.PassStatus.ACTIVE,
                isRenewable = false,
                ticketTypeName = ticket.ticketTypeName,
                zoneName = ticket.zoneName,
                parkingStart = ticket.ticketStartTime,
                parkingEnd = ticket.ticketEndTime,
                purchaseDate = ticket.ticketStartTime,
                vehicleReg = ticket.vehiclePlate,
                amount = ticket.parkingCost,
            )
        }
    }
}
