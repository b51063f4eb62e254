package app.parking2

import app.network3.BrireZaApi2
import app.di.VehicleRepository as VehiclesStore

/**
 * Holds the API and store that VehicleFetchLambda uses to create and save vehicles.
 */
class VehicleRepository(
    val userAuthParkingApi: BrireZaApi2,
    val vehiclesStore: VehiclesStore
) : ApiCallBase(0, false) {

    /** Adds the vehicle set in params to the account (see VehicleFetchLambda). */
    suspend operator fun invoke(): Any = VehicleFetchLambda(this)()
}
