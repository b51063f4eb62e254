/*
 * Wraps a LocalVehicleStatements DAO for tickets; fetchAllTickets and the action-based methods run
 * on Dispatchers.IO with this repository passed in, and removeExpiredTickets builds on
 * fetchAllTickets.
 */
package app.di

import app.components2.deleteTicket
import app.components2.LocalVehicleStatements
import com.belrimex.brireza.models.Ticket
import com.belrimex.brireza.models.isExpired
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TicketRepository(val ticketDao: LocalVehicleStatements) {

    suspend fun fetchAllTickets(): List<Ticket> = withContext(Dispatchers.IO, FetchAllTicketsLambda(this))

    /** Stores the tickets, the whole list in one transaction (SaveTicketListAction). */
    suspend fun deleteTickets(tickets: ArrayList<Ticket>) {
        // this@TicketRepository is needed because plain this inside the withContext block is the
        // CoroutineScope; the trailing () runs the action at once.
        withContext(Dispatchers.IO) { SaveTicketListAction(this@TicketRepository, tickets)() }
    }

    /** Deletes every stored ticket (RefreshTicketsAction empties the tickets table). */
    suspend fun clear() {
        withContext(Dispatchers.IO) { RefreshTicketsAction(this@TicketRepository)() }
    }

    suspend fun runInBackground() = withContext(Dispatchers.IO) { MapActivePassesAction(this@TicketRepository)() }

    suspend fun removeExpiredTickets() {
        // Tickets arrive sorted from fetchAllTickets; each expired one is deleted by ticketId, one
        // DAO call per ticket, in the caller's context.
        fetchAllTickets().filter { it.isExpired() }
            .forEach { ticketDao.deleteTicket(it.ticketId) }
    }

}
