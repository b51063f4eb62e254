/*
 * Loads the DAO's getAllTickets result and returns a new list ordered by AuthorityComparator(1);
 * sortedWith is stable, so tied tickets keep the DAO's order.
 */
package app.di

import app.components2.getAllTickets
import com.belrimex.brireza.models.Ticket
import app.parking.callbacks.AuthorityComparator
import kotlinx.coroutines.CoroutineScope

internal class FetchAllTicketsLambda(private val repository: TicketRepository) :
    suspend (CoroutineScope) -> List<Ticket> {

    override suspend fun invoke(scope: CoroutineScope): List<Ticket> {
        return repository.ticketDao.getAllTickets()
            .sortedWith(AuthorityComparator(1))
    }

}
