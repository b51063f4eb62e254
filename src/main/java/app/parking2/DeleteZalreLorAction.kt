/*
 * Sends a delete for one tag serial number through the API and maps the reply to a result:
 * DeleteSuccess, FeatureErrorResult4 holding the parsed server error, or ApiErrorResult6 when the
 * call throws. SmsRemindersLambda reads inProgress and the tag params before it calls the
 * one-argument delete.
 */
package app.parking2

import app.logging.AppLogger
import app.network3.BrireZaApi2
import app.zalrelor.ui2.FeatureFormatter
import com.google.gson.Gson
import com.belrimex.brireza.models.Feature
import kotlinx.coroutines.coroutineScope

class DeleteZalreLorAction(
    private val api: BrireZaApi2
) : ParkingSuspendBase(0, false) {

    /**
     * True only while deleteZalreLor runs; SmsRemindersLambda checks it so that a second delete is
     * not started.
     */
    var inProgress = false

    /** Deletes the tag set in params unless a delete is running (see SmsRemindersLambda). */
    suspend fun deleteZalreLor(): Any = coroutineScope { SmsRemindersLambda(this@DeleteZalreLorAction)(this) }

    /**
     * inProgress is set first and cleared in finally, so it returns to false on every path,
     * including the early returns and caught exceptions.
     */
    suspend fun deleteZalreLor(deviceId: String): ProductBase {
        inProgress = true
        return try {
            val response = api.deleteZalreLor(deviceId)
            if (response.raw().isSuccessful) {
                return DeleteSuccess
            } else {
                val serverError = response.errorBody()?.string()
                // feature is null when there is no error body or the body is not valid Feature
                // JSON, and the result then carries that null.
                val feature = serverError?.let {
                    try {
                        Gson().fromJson(serverError, Feature::class.java)
                    } catch (e: Exception) {
                        AppLogger.logger.warn(e, "Error parsing error")
                        null
                    }
                }
                AppLogger.logger.error("Failed to delete toll tag: ${feature?.let { FeatureFormatter.format(it) }}")
                return FeatureErrorResult4(feature)
            }
        } catch (e: Exception) {
            AppLogger.logger.error(e)
            ApiErrorResult6(e)
        } finally {
            inProgress = false
        }
    }
}
