/*
 * Carries a list of QParkTicket as a TicketResult2, printed as Tickets(tickets=...).
 */
package app.parking2

import com.belrimex.brireza.models.QParkTicket

data class TicketListResultBase(
    val tickets: List<QParkTicket>
) : TicketResult2() {
    override fun toString() = "Tickets(tickets=$tickets)"
}
