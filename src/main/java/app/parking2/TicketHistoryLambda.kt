package app.parking2

import kotlinx.coroutines.CoroutineScope
import app.parking.UserPrefs

class TicketHistoryLambda(private val owner: TicketHistoryLoader) : suspend (CoroutineScope) -> HistoryBase {
    override suspend fun invoke(scope: CoroutineScope): HistoryBase {
        val params = owner.params<PageParams>()
        // Phone-only users read the tickets stored here; everyone else reads the page from the API.
        if (UserPrefs.isPhoneOnly()) {
            return owner.mapStoredTickets()
        }
        return owner.fetchTicketHistory(params.pageNumber)
    }
}

/** The history lambda under the name the history screen runs it by. */
typealias TagQuantityLambda = TicketHistoryLambda

/** The provider of the history loader under the name the history screen's factory casts to. */
typealias TicketHistoryLoaderProvider = SwitchingProvider
