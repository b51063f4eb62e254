package app.parking2

import app.network3.BrireZaApi2

/**
 * Internal so that CreateMotoristLambda can call the API directly.
 */
class CreateMotoristUseCase(internal val userAuthParkingApi: BrireZaApi2) : ParkingSuspendBase(0, false)
