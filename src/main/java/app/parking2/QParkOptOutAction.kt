/*
 * Asks the user-authenticated API to remove a vehicle from Q-Park and maps the reply to a
 * StatusBase: PausedState.INSTANCE on success, ErrorResult2 with the parsed server error, or
 * ApiError3 when the call throws.
 */
package app.parking2

import app.logging.AppLogger
import app.network3.BrireZaApi2
import app.zalrelor.ui2.FeatureFormatter
import com.google.gson.Gson
import com.belrimex.brireza.models.Feature

class QParkOptOutAction(
    private val userAuthParkingApi: BrireZaApi2
) : ParkingSuspendBase(0, false) {
    /**
     * True only while optOutVehicle runs; it is set on entry and cleared in finally, so every
     * outcome resets it.
     */
    var inProgress = false

    suspend fun optOutVehicle(vehicleId: String): StatusBase {
        inProgress = true
        return try {
            val response = userAuthParkingApi.deleteQParkVehicle(vehicleId)
            if (response.raw().isSuccessful) {
                PausedState.INSTANCE
            } else {
                val serverError = response.errorBody()?.string()
                // Null when the error body is missing or is not valid Feature JSON.
                val feature = serverError?.let { errorBody ->
                    try {
                        Gson().fromJson(errorBody, Feature::class.java)
                    } catch (e: Exception) {
                        AppLogger.logger.warn(e, "Error parsing error")
                        null
                    }
                }
                AppLogger.logger.error("Failed to opt out vehicle to Q-Park: ${feature?.let { FeatureFormatter.format(it) }}")
                ErrorResult2(feature)
            }
        } catch (e: Exception) {
            AppLogger.logger.error(e, "Failed to opt out vehicle to Q-Park")
            ApiError3(e)
        } finally {
            inProgress = false
        }
    }
}
