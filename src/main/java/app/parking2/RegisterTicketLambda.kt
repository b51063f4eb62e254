package app.parking2

// Skips the fetch while the owner is still busy
class  RegisterTicketLambda(val owner: VehiclesFetcher) {

   suspend operator fun invoke(): ParamsBase {

       return if ( owner.inProgress) {
           IdleResult
       } else {
           // Precondition: currentParams() must be AccountVehiclesParams, or the cast throws
           // ClassCastException.
           val accountVehiclesParams: AccountVehiclesParams = owner.currentParams() as AccountVehiclesParams

           owner.fetchVehicles(accountVehiclesParams.accountVehicles)
       }

    }
}
