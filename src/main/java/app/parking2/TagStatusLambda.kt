package app.parking2

import kotlinx.coroutines.CoroutineScope

class TagStatusLambda(private val owner: UnlockVehicleUseCase) {
    internal suspend operator fun invoke(scope: CoroutineScope): app.parking2.UnlockVehicleResult {
        // Skip while a request is already running
        if (owner.running) {
            return UnlockVehicleInProgress
        }
        // Params are read only when no unlock request is already running.
        val params = owner.params<UnlockVehicleParams>()
        return owner.runInternal(params.request)
    }
}
