package app.di

import com.belrimex.brireza.models.ParkingPass
import com.belrimex.brireza.models.isPassPending
import com.belrimex.brireza.models.isTicketActive

class MapActivePassesAction(private val repository: TicketRepository) {

    suspend operator fun invoke(): List<ParkingPass> {
        val allTickets = repository.fetchAllTickets()
        // Only active tickets with a type become passes; the order follows fetchAllTickets.
        val activeTicketsWithType = allTickets.filter {
            isTicketActive(it) && it.ticketTypeName != null
        }
        // autoRenew is always false, and purchasedAt copies the start time; the status is PENDING
        // when isPassPending holds, else ACTIVE.
        return activeTicketsWithType.map { ticket ->
            ParkingPass(
                status = if (isPassPending(ticket)) ParkingPass.PassStatus.PENDING else ParkingPass.PassStatus.ACTIVE,
                autoRenew = false,
                planName = ticket.ticketTypeName,
                zoneName = ticket.zoneName,
                parkingStart = ticket.ticketStartTime,
                parkingEnd = ticket.ticketEndTime,
                purchasedAt = ticket.ticketStartTime,
                plate = ticket.vehiclePlate,
                paidAmount = ticket.parkingCost,
            )
        }
    }
}
