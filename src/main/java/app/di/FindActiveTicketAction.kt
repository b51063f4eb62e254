package app.di

import com.belrimex.brireza.models.Ticket
import com.belrimex.brireza.models.isTicketActive

class FindActiveTicketAction(private val repository: TicketRepository) {

    suspend operator fun invoke(): Ticket? {
        val allTickets = repository.fetchAllTickets()
        // Typed tickets are treated as passes elsewhere, so this returns the active untyped ticket
        // that ends last (a renewal runs on from the ticket it renews), or null.
        return allTickets.filter { it.isTicketActive() && it.ticketTypeName == null }.maxByOrNull { it.ticketEndTime }
    }
}
