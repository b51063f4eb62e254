package app.parking2

import app.network3.BrireZaApi2
import app.storage.VehiclesStore

/**
 * Holds the API and store that VehicleFetchLambda uses to create and save vehicles.
 */
class VehicleRepository(
    val userAuthParkingApi: BrireZaApi2,
    val vehiclesStore: VehiclesStore
) : ApiCallBase(0, false)
