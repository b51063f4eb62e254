package app.map

import app.di.TicketRepository
import app.parking.callbacks.Action2
import com.belrimex.brireza.models.Ticket
import com.belrimex.brireza.models.isTicketActive

/** Asks MapLayerViewModel to look for a stored ticket that is active now (it posts ActiveTicketFound). */
object LookupActiveTicket : Action2()

/** MapLayerViewModel found an active stored ticket. */
object ActiveTicketFound : ViewEvent()

/** The first stored ticket that is active now, or null when there is none. */
suspend fun TicketRepository.findActiveTicket(): Ticket? =
    fetchAllTickets().firstOrNull { it.isTicketActive() }

/** Whether any stored ticket is active now. */
suspend fun TicketRepository.hasActiveTicket(): Boolean = findActiveTicket() != null
