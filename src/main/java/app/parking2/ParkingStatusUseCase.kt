package app.parking2

import app.network3.BrireZaApi

/**
 * deviceAuthParkingApi is public so that ParkingStatusLambda can call getMotorist.
 */
class ParkingStatusUseCase (
    val deviceAuthParkingApi: BrireZaApi) : ParkingSuspendBase<String, Any>(0, false)
