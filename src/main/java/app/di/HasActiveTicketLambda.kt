/*
 * Reports whether any ticket from fetchAllTickets is active and has a ticket type name; an empty
 * list gives false.
 */
package app.di

import com.belrimex.brireza.models.isTicketActive
import kotlinx.coroutines.CoroutineScope

internal class HasActiveTicketLambda(private val repository: TicketRepository) :
    suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke(scope: CoroutineScope): Boolean {
        return repository.fetchAllTickets().any { it.isTicketActive() && it.ticketTypeName != null }
    }

}
