package app.parking2

import app.network3.BrireZaApi
import kotlinx.coroutines.coroutineScope

/**
 * Has no body; api is public so PlateLookupLambda can call it.
 */
class PlateLookupUseCase(val api: BrireZaApi) : ParkingSuspendBase(0, false) {

    /** The SMS reminder option to set; the caller sets it before execute. */
    var reminder: String?
        get() = params as String?
        set(value) {
            params = value
        }

    /** Sets the reminder option (see PlateLookupLambda). */
    suspend fun execute(): Any? = coroutineScope { PlateLookupLambda(this@PlateLookupUseCase)(this) }
}
