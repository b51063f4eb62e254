package app.parking2

class ConfigLoadLambda(
    private val holder: LockVehicleUseCase
) {
    /**
     * Runs [LockVehicleUseCase.lockVehicle] with the holder's current params,
     * unless the holder is already running.
     */
    suspend operator fun invoke(): LockVehicleResult {
        // Skip if already running
        if (holder.isRunning) {
           return InProgressResult
        }
        // The cast throws ClassCastException when the holder's current value is not a ClampValue.
        val params = (holder.currentValue() as ClampValue).request
        return holder.lockVehicle(params)
    }
}
