/*
 * Unlocks a vehicle through UnlockVehicleUseCase, passing the request from the use case's
 * UnlockParams, but returns UnlockVehicleInProgress while inProgress is set.
 */
package app.parking2

import kotlinx.coroutines.CoroutineScope

class TagStatusLambda(private val owner: UnlockVehicleUseCase) : suspend (CoroutineScope) -> ScreenBase {
    override suspend fun invoke(scope: CoroutineScope): ScreenBase {
        // Skip while a request is already running
        if (owner.inProgress) {
            return UnlockVehicleInProgress
        }
        val params = owner.params<UnlockParams>()
        return owner.unlockVehicle(params.request)
    }
}
