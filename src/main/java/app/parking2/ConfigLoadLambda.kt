package app.parking2

import kotlinx.coroutines.CoroutineScope

class ConfigLoadLambda(
    private val holder: LockVehicleUseCase
) : suspend (CoroutineScope) -> FormBase {
    /** The same call, as the block a coroutine context switch runs. */
    override suspend fun invoke(scope: CoroutineScope): FormBase = invoke()

    /**
     * Runs [LockVehicleUseCase.lockVehicle] with the holder's current params,
     * unless the holder is already running.
     */
    suspend operator fun invoke(): FormBase {
        // Skip if already running
        if (holder.isRunning) {
           return LockVehicleEmpty
        }
        // The cast throws ClassCastException when the holder's current value is not a ClampValue.
        val params = (holder.currentState() as LatLngParams).request
        return holder.lockVehicle(params)
    }
}
