package app.parking2

import app.zalrelor.ui2.ApiResult2

/**
 * Holds a ticket list, and toString prints every TicketItem in it.
 */
data class TicketListResult(
    val tickets: List<TicketItem>
) : ApiResult2() {
    override fun toString() = "Tickets(tickets=$tickets)"
}
