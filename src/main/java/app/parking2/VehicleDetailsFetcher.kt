/*
 * Looks up one vehicle by plate on the device-authenticated API. It maps the result onto a
 * VehicleDetailsState, a LoadState instance or an ApiErrorOutcome. The no-argument invoke reads
 * the registration from the RegistrationParams in params and delegates to getVehicleDetails.
 * Failure replies are parsed as a Feature, so that specific status and service codes can select
 * different states.
 */
package app.parking2

import app.logging.AppLogger
import app.network3.BrireZaApi
import app.zalrelor.ui2.FeatureFormatter
import com.belrimex.brireza.models.Feature

class VehicleDetailsFetcher(private val deviceAuthParkingApi: BrireZaApi):ParkingSuspendBase(0, false) {

    /** Looks up the registration set in params (see getVehicleDetails). */
    suspend operator fun invoke(): StateBase = getVehicleDetails(params<RegistrationParams>().registration)
    suspend fun getVehicleDetails(vehiclePlate:String): StateBase {
        try {
            // Get a vehicle from the API
            val response = deviceAuthParkingApi.getVehicleByPlate(vehiclePlate)
            val vehicleDetailsData = response.body()
            if (response.raw().isSuccessful) {
                AppLogger.debug("Successfully got vehicle details")
                // A success with no body returns the idle state rather than an error.
                return if (vehicleDetailsData != null) {
                    VehicleDetailsState(vehicleDetailsData)
                } else {
                    LoadState.idleInstance
                }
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
                // Checked before the service code, so a 401 wins even when serviceCode is also
                // 160014. A null Feature fails both checks and falls through to idle.
                if (e?.statusCode == 401) {
                    AppLogger.warn("Failed to get vehicle details: session expired: ${e?.let { FeatureFormatter.format(it) }}")
                    return LoadState.errorInstance
                }
                // The log message calls this service code a registration not found, and this case
                // maps to loadingInstance.
                if (e?.serviceCode == 160014) {
                    AppLogger.warn("Failed to get vehicle details: reg not found: ${e?.let { FeatureFormatter.format(it) }}")
                    return  LoadState.loadingInstance
                }
                AppLogger.warn("Failed to get vehicle details: ${e?.let { FeatureFormatter.format(it) }}")
                return LoadState.idleInstance
            }
        } catch (e: Exception) {
            // Network and parsing exceptions come back as ApiErrorOutcome, not as a LoadState.
            AppLogger.warn(e, "Failed to get vehicle details")
            return ApiErrorOutcome(e)
        }
    }
}
