package app.parking2

import app.logging.AppLogger
import app.network3.BrireZaApi2
import app.zalrelor.ui2.FeatureFormatter
import com.google.gson.Gson
import com.belrimex.brireza.models.Feature

class DeleteZalreLorAction(
    private val api: BrireZaApi2
) : ParkingSuspendBase(0, false) {

    /**
     * True only while deleteZalreLor runs; SmsRemindersLambda checks it so that a second delete is
     * not started.
     */
    var inProgress = false

    suspend fun deleteZalreLor(deviceId: String): ProductBase {
        inProgress = true
        return try {
            val response = api.deleteZalreLor(deviceId)
            if (response.response.isSuccessful) {
                // Returning from inside try still runs finally, so inProgress is reset on every
                // path.
                return DeleteSuccess
            } else {
                val serverError = response.errorBody?.string()
                val feature = serverError?.let {
                    try {
                        Gson().fromJson(serverError, Feature::class.java)
                    } catch (e: Exception) {
                        AppLogger.logger.warn(e, "Error parsing error")
                        null
                    }
                }
                AppLogger.logger.error("Failed to delete toll tag: ${feature?.let { FeatureFormatter.format(it) }}")
                return DeleteTagFeatureError(feature)
            }
        } catch (e: Exception) {
            AppLogger.logger.error(e)
            ApiErrorResult6(e)
        } finally {
            inProgress = false
        }
    }
}
