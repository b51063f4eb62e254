/*
 * Runs the active-ticket fetch unless one is already running, in which case
 * CompletedResult.INSTANCE is returned at once.
 */
package app.parking2

import kotlinx.coroutines.CoroutineScope

class PassesLambda(private val owner: QParkActiveTicketsUseCase) : suspend (CoroutineScope) -> Any {
    override suspend fun invoke(coroutineScope: CoroutineScope): Any {
        if (owner.fetching) {
            return CompletedResult.INSTANCE
        }
        return owner.fetchActiveTickets()
    }
}
