package app.parking2

import kotlinx.coroutines.CoroutineScope

// Skips the fetch while the owner is still busy
class  RegisterTicketLambda(val owner: VehiclesFetcher) : suspend (CoroutineScope) -> ParamsBase {
    /** The same call, as the block a coroutine context switch runs. */
    override suspend fun invoke(scope: CoroutineScope): ParamsBase = invoke()

   suspend operator fun invoke(): ParamsBase {

       return if ( owner.inProgress) {
           IdleResult
       } else {
           // Precondition: currentState() must be AccountVehiclesParams, or the cast throws
           // ClassCastException.
           val accountVehiclesParams: AccountVehiclesParams = owner.currentState() as AccountVehiclesParams

           owner.fetchVehicles(accountVehiclesParams.accountVehicles)
       }

    }
}
