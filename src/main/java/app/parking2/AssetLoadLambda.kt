/*
 * Suspend block that reads the fetcher's current state as quote params and asks for a quote,
 * taking the unregistered path when the user is phone-only.
 */
package app.parking2

import app.parking.UserPrefs
import kotlinx.coroutines.CoroutineScope

class AssetLoadLambda(private val owner: DeviceTicketQuoteFetcher) : suspend (CoroutineScope) -> Any {
    override suspend fun invoke(scope: CoroutineScope): Any {
        // The cast is unchecked, so a state of any other type throws here.
        val params = owner.currentState() as TicketQuoteParams
        val isPhoneOnly = UserPrefs.isPhoneOnly()
        val ticketQuote = params.ticketQuoteData
        
        return if (isPhoneOnly) {
            owner.fetchUnregisteredQuote(ticketQuote)
        } else {
            owner.fetchRegisteredQuote(ticketQuote)
        }
    }
}
