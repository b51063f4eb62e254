/*
 * Carries an optional unregistered ticket as an ApiErrorResult4 outcome with the generated
 * toString.
 */
package app.parking2

import com.belrimex.brireza.models.TicketUnregistered

data class TicketQuoteUnregistered(val ticket: TicketUnregistered?): ApiErrorResult4()
