package app.parking2

import kotlinx.coroutines.CoroutineScope

// Skips the fetch while the owner is still busy
class  CheckOptInLambda(val owner: OspVehicleFetcher) : suspend (CoroutineScope) -> ParamsBase {
    /** The same call, as the block a coroutine context switch runs. */
    override suspend fun invoke(scope: CoroutineScope): ParamsBase = invoke()

    suspend operator fun invoke():ParamsBase {

        // When not busy, the result of owner.fetchOspVehicles() is returned unchanged.
        return if (owner.inProgress) {
            IdleResult
        } else {
            owner.fetchOspVehicles()
        }

    }
}
