package app.parking2

import app.network3.BrireZaApi
import kotlinx.coroutines.coroutineScope

/**
 * deviceAuthParkingApi is public so that ParkingStatusLambda can call getMotorist.
 */
class ParkingStatusUseCase (
    val deviceAuthParkingApi: BrireZaApi) : ParkingSuspendBase(0, false) {

    /** The phone number to look up; the caller sets it before execute. */
    var phoneNumber: String?
        get() = params as String?
        set(value) {
            params = value
        }

    /** Looks up the motorist with that number (see ParkingStatusLambda). */
    suspend fun execute(): Any = coroutineScope { ParkingStatusLambda(this@ParkingStatusUseCase)(this) }

    suspend operator fun invoke(): Any = execute()
}
