/*
 * An API result wrapping a registered ticket, printed as TicketCreated.
 */
package app.parking2

import com.belrimex.brireza.models.TicketRegistered

data class TicketCreated2(
    val ticketRegistered: TicketRegistered
): ApiResultBase() {
    override fun toString(): String = "TicketCreated(ticketRegistered=$ticketRegistered)"
}
