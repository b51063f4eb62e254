/*
 * Adds a vehicle plate through the addQParkVehicle endpoint of the user-authenticated API and maps
 * the reply to a state wrapper. optIn sets optingIn while the request runs and clears it in
 * finally, so other code can tell whether a request is in flight. A successful status returns
 * OfflineState.INSTANCE. A failed status returns FeatureErrorOutcome with the error body parsed as
 * a Feature, and a thrown exception returns ApiErrorOutcome2.
 */
package app.parking2

import app.logging.AppLogger
import app.network3.BrireZaApi2
import app.zalrelor.ui2.FeatureFormatter
import com.belrimex.brireza.models.Feature
import kotlinx.coroutines.coroutineScope

class OptInVehicleUseCase(private val userAuthParkingApi: BrireZaApi2):ParkingSuspendBase(0, false) {
    /**
     * Readable from outside but changed only by optIn.
     */
    var optingIn: Boolean = false
        private set

    /** Opts the vehicle in params in to Q-Park unless an opt-in is running (see ZonesLambda). */
    suspend fun execute(): StateWrapperBase = coroutineScope { ZonesLambda(this@OptInVehicleUseCase)(this) }

    suspend fun optIn(plate: String): StateWrapperBase {
        optingIn = true
        try {
            // Add the vehicle to Q Park
            val response = userAuthParkingApi.addQParkVehicle(plate)
            // Only the HTTP status decides success; the response body is never read.
            return if (response.raw().isSuccessful) {
                OfflineState.INSTANCE
            } else {
                val errorBody = response.errorBody()
                val e: Feature? = try {
                    errorBody?.string()?.let { E ->
                        com.google.gson.Gson().fromJson(E, Feature::class.java)
                    }
                } catch (ex: Exception) {
                    AppLogger.error(ex, "Error parsing error")
                    null
                }
                AppLogger.warn("Failed to opt in vehicle to Q-Park: ${e?.let { FeatureFormatter.format(it) }}")
                // e is null when the error body is missing or fails to parse.
                FeatureErrorOutcome(e)

            }
        } catch (ex: Exception) {
            AppLogger.warn(ex, "Failed to opt in vehicle to Q-Park")
            return ApiErrorOutcome2(ex)

        } finally {
            optingIn = false
        }
    }

}
