package app.parking2

import app.network3.BrireZaApi

/**
 * The API is public so FetchSmsReminder can call it through this use case.
 */
class DeviceApiUseCase(
    val api: BrireZaApi,
) : ApiCallBase(0, false) {

    /** Reads the SMS reminder option the device has set (see FetchSmsReminder). */
    suspend fun fetchSmsReminder(): ListBase = FetchSmsReminder(this).fetch()
}
