/*
 * Pairs a TicketUnregisteredRequest with a request id string, and toString labels it Params.
 */
package app.parking2

import com.belrimex.brireza.models.TicketUnregisteredRequest

data class TicketRequestParams(
    val ticketRequest: TicketUnregisteredRequest,
    val requestId: String
) {
    override fun toString(): String = "Params(ticketRequest=$ticketRequest, requestId=$requestId)"
}
