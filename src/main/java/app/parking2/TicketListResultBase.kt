package app.parking2

/**
 * TicketResult2 form of a ticket list, holding TicketItem2 entries.
 */
data class TicketListResultBase(
    val tickets: List<TicketItem2>
) : TicketResult2() {
    override fun toString() = "Tickets(tickets=$tickets)"
}
