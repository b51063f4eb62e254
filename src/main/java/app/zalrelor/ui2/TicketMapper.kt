package app.zalrelor.ui2

import com.belrimex.brireza.models.DashboardTicket
import com.belrimex.brireza.models.Ticket

/** Turns the tickets the server lists as active into the tickets the local store keeps. */
object TicketMapper {

    /** Every field the reply carries is kept; the store's own fields (type, trip asset) stay unset. */
    fun fromDashboardTicket(ticket: DashboardTicket): Ticket = Ticket(
        ticketId = ticket.ticketId,
        ticketTimeStamp = ticket.ticketTimeStamp,
        ticketStartTime = ticket.ticketStartTime,
        ticketEndTime = ticket.ticketEndTime,
        duration = ticket.duration,
        ticketDurationType = ticket.ticketDurationType,
        vehicleId = ticket.vehicleId,
        vehicleLabel = ticket.vehicleLabel,
        vehiclePlate = ticket.vehiclePlate,
        parkingCost = ticket.parkingCost,
        zoneName = ticket.zoneName,
        clientName = ticket.clientName,
        ticketTypeName = ticket.ticketTypeName
    )
}
