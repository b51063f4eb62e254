/*
 * Holds the possibly null created ticket response as the successful TicketResult case.
 */
package app.parking2

import com.belrimex.brireza.models.TicketUnregisteredResponse

data class TicketCreated(val ticket: TicketUnregisteredResponse?) : TicketResult()
