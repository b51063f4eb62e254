/*
 * Carries a list of Ticket as an ApiResult2, printed as Tickets(tickets=...).
 */
package app.parking2

import app.zalrelor.ui2.ApiResult2
import com.belrimex.brireza.models.Ticket

data class TicketListResult(
    val tickets: List<Ticket>
) : ApiResult2() {
    override fun toString() = "Tickets(tickets=$tickets)"
}
