/*
 * Sends the guest tag order via api.resumeTrip and turns the outcome into a MenuBase. A successful
 * raw response gives GuestOrderSuccess, an error status gives FailureResult, and any exception
 * gives BundleSource. The running flag stays true from the start until the finally block, and
 * GuestOrderTagLambda reads it to skip overlapping calls.
 */
package app.parking2

import com.belrimex.brireza.models.Feature
import app.network3.BrireZaApi
import app.logging.AppLogger as Logger
import com.google.gson.Gson

class GuestOrderTagUseCase(private val api: BrireZaApi) : ParkingSuspendBase(0, false) {
    internal var running = false
    suspend fun orderTag(): MenuBase {
        try {
            running = true

            var errorText: String? = null
            var error: Feature? = null
            val response = api.resumeTrip()
            if (response.raw().isSuccessful) {
                return GuestOrderSuccess
            } else {
                errorText = response.errorBody()?.string()
                // A missing or unparsable body leaves error null, so FailureResult then gets null.
                error = errorText?.let {
                    try {
                        Gson().fromJson(it, Feature::class.java)
                    } catch (e: Exception) {
                        Logger.error(e, "Error parsing error")
                        null
                    }
                }

                return FailureResult(error?.screenMessage)
            }
        } catch (ex: Exception) {
            Logger.error(ex)
            return BundleSource
        } finally {
            running = false
        }
    }
}
