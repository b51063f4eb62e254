/*
 * Holds a ticket quote passed in as input parameters, printed with the label Params.
 */
package app.parking2

import com.belrimex.brireza.models.TicketQuote

data class TicketQuoteParams(val ticketQuoteData: TicketQuote) {
    override fun toString(): String = "Params(ticketQuoteData=$ticketQuoteData)"
}
