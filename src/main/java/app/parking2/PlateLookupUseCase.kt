package app.parking2

import app.network3.BrireZaApi

/**
 * Has no body; api is public so PlateLookupLambda can call it.
 */
class PlateLookupUseCase(val api: BrireZaApi) : ParkingSuspendBase<String>(0, false)
