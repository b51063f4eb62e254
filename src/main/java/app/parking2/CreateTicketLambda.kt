package app.parking2

import xb.H_2

class CreateTicketLambda(
    private val owner: CreateUnregisteredTicketUseCase
) : suspend (H_2) -> Any? {

    override suspend fun invoke(scope: H_2): Any? {
        // Delegates to createTicket, which turns exceptions in its try into states.
        return owner.createTicket(owner.params().ticketRequest, owner.params().requestId)
    }
}
