package app.parking2

import kotlinx.coroutines.CoroutineScope

// Skips the fetch while the owner is still loading
class OptOutVehicleLambda(val owner: SystemDataLoader) : suspend (CoroutineScope) -> FetchZonesFlowBase {
    /** The same call, as the block a coroutine context switch runs. */
    override suspend fun invoke(scope: CoroutineScope): FetchZonesFlowBase = invoke()

    suspend operator fun invoke():FetchZonesFlowBase {
        return if (owner.isLoading) {
           // No fetch is attempted; RetryResult goes back to the caller.
           RetryResult.INSTANCE
        } else {
            owner.fetchSystemData()
        }
    }

}
