package app.parking2

import kotlinx.coroutines.CoroutineScope

/**
 * Opts the vehicle in params (VehicleParams) in to Q-Park. While an opt-in is running it returns
 * ConnectedState and starts no second one.
 */
class ZonesLambda(private val owner: OptInVehicleUseCase) : suspend (CoroutineScope) -> StateWrapperBase {
    override suspend fun invoke(scope: CoroutineScope): StateWrapperBase {
        if (owner.optingIn) {
            return ConnectedState.INSTANCE
        }
        return owner.optIn(owner.params<VehicleParams>().vehiclePlate)
    }
}
