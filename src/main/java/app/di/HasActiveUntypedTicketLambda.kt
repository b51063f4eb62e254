/*
 * Reports whether any ticket from fetchAllTickets is active but has no ticket type name, the
 * counterpart of HasActiveTicketLambda.
 */
package app.di

import com.belrimex.brireza.models.isTicketActive
import kotlinx.coroutines.CoroutineScope

internal class HasActiveUntypedTicketLambda(private val repository: TicketRepository) :
    suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke(scope: CoroutineScope): Boolean {
        return repository.fetchAllTickets().any { it.isTicketActive() && it.ticketTypeName == null }
    }

}
