package app.parking2

import kotlinx.coroutines.CoroutineScope

class ParkingOptionsLambda(private val owner: QParkOptOutAction) : suspend (CoroutineScope) -> Any {
    /** The same call, as the block a coroutine context switch runs. */
    override suspend fun invoke(scope: CoroutineScope): Any = invoke()

    suspend operator fun invoke(): Any {
        // While inProgress it returns ActiveState and skips optOutVehicle.
        return if(owner.inProgress) ActiveState.INSTANCE else owner.optOutVehicle(owner.params<VehiclePlateParams>().vehiclePlate)
    }
}
