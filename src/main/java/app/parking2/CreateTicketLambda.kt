/*
 * Suspend function object that creates an unregistered ticket by calling its owner's createTicket
 * with the request and request id from the owner's TicketRequestParams; the scope argument goes
 * unused.
 */
package app.parking2

import kotlinx.coroutines.CoroutineScope

class CreateTicketLambda(
    private val owner: CreateUnregisteredTicketUseCase
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return owner.createTicket(owner.params<TicketRequestParams>().ticketRequest, owner.params<TicketRequestParams>().requestId)
    }
}
