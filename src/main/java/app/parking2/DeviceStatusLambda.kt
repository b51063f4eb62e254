package app.parking2

import kotlinx.coroutines.CoroutineScope

class DeviceStatusLambda(private val owner: FetchPassesAction) : suspend (CoroutineScope) -> Any {
    /** The same call, as the block a coroutine context switch runs. */
    override suspend fun invoke(scope: CoroutineScope): Any = invoke()

    suspend operator fun invoke(): Any {
        // Passes the owner's includePending flag to fetchPasses and catches nothing.
        return owner.fetchPasses(owner.params<PendingParams>().includePending)
    }
}
