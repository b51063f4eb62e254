package app.di

import com.belrimex.brireza.models.Ticket
import com.belrimex.brireza.models.isTicketActive

class FindActiveTicketAction(private val repository: TicketRepository) {

    suspend operator fun invoke(): Ticket? {
        val allTickets = repository.fetchAllTickets()
        // Typed tickets are treated as passes elsewhere, so this returns the first active untyped
        // ticket, or null.
        return allTickets.firstOrNull { it.isTicketActive() && it.ticketTypeName == null }
    }
}
