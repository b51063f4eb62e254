/*
 * Holds an optional registered ticket as an ApiErrorResult4 outcome, printed as TicketQuote(...).
 */
package app.parking2

import com.belrimex.brireza.models.TicketRegistered

data class TicketQuote2( val ticketRegistered: TicketRegistered?) : ApiErrorResult4() {
    override fun toString(): String = "TicketQuote(ticketRegistered=$ticketRegistered)"
}
