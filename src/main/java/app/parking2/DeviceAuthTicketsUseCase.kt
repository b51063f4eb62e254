package app.parking2

import app.network3.BrireZaApi
import kotlinx.coroutines.coroutineScope

/**
 * Holds the device-auth API; execute fetches the SMS reminder options with it.
 */
class DeviceAuthTicketsUseCase(val deviceAuthParkingApi: BrireZaApi) : ParkingSuspendBase(0, false) {

    /** Fetches the SMS reminder options (see SmsRemindersLambda2). */
    suspend fun execute(): CategoryBase = coroutineScope { SmsRemindersLambda2(this@DeviceAuthTicketsUseCase)(this) }
}
