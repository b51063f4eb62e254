/*
 * When invoked with a coroutine scope, calls the ActiveTicketsFetcher and returns its result.
 */
package app.parking2

import kotlinx.coroutines.CoroutineScope

class ApiRefreshCoroutine(private val fetcher: ActiveTicketsFetcher) {
    suspend operator fun invoke(coroutine: CoroutineScope) = fetcher()
}
