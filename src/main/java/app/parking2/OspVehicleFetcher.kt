/*
 * Fetches the vehicles that have subscriptions through the device-authenticated API and turns the
 * response into a result object. On success it maps each entry to a Vehicle, stores in UserPrefs
 * whether any subscription mentions QPark or EasyTrip, and reports those flags to analytics. On an
 * HTTP error it parses the error body as a Feature, and on an exception it wraps the exception.
 * inProgress is true only while a fetch is running.
 */
package app.parking2

import app.network3.BrireZaApi
import app.parking.UserPrefs
import app.zalrelor.ui2.FeatureFormatter
import com.google.firebase.analytics.FirebaseAnalytics
import com.belrimex.brireza.models.Feature
import com.belrimex.brireza.models.OspVehicleListResponse
import com.belrimex.brireza.models.Vehicle
import timber.log.Timber

/** Fetch vehicles with OSP subscription from the Api */
class OspVehicleFetcher(
    private val deviceAuthParkingApi: BrireZaApi,
    private val analytics: FirebaseAnalytics
) : ParkingSuspendBase(0, false) {
    /**
     * This is set when a fetch starts and cleared in finally, so it returns to false after
     * success, after an error response and after a thrown exception.
     */
    var inProgress: Boolean = false

    suspend fun fetchOspVehicles() : ParamsBase {
        inProgress = true
        return try {
            val response = deviceAuthParkingApi.getVehiclesOspSubscriptions()
            if (response.isSuccessful) {
                val body = response.body() as OspVehicleListResponse?
                val responseVehicles = body?.vehicles?.map {
                    Vehicle(it.vehicleId, it.licensePlate, it.label).apply {
                        ospSubscription = it.subscription
                    }
                }
                // This is true when at least one vehicle's subscription contains QPark. A null
                // body or an empty list gives false.
                UserPrefs.setQParkOsp(responseVehicles?.any { it.ospSubscription.contains("QPark") } ?: false)
                UserPrefs.setEasyTripOsp(responseVehicles?.any { it.ospSubscription.contains("EasyTrip") } ?: false)
                // This runs after both flags are stored because it reads them back from UserPrefs.
                reportFeatureFlags()
                VehiclesList(responseVehicles ?: emptyList())
            } else {
                // An error body that fails to parse is logged and becomes null, so the result
                // carries a null Feature instead of throwing.
                val feature = response.errorBody()?.string()?.let { errorBody ->
                    try {
                        com.google.gson
                            .Gson()
                            .fromJson(errorBody, Feature::class.java)
                    } catch (e: Exception) {
                        Timber.e(e, "Error parsing error")
                        null
                    }
                }
                Timber.w("Failed to fetch osp vehicles: ${feature?.let { FeatureFormatter.format(it) }}")
                FeatureErrorResult(error = feature)
            }
        } catch (e: Exception) {
            // Exceptions from the API call or from mapping the response are returned as
            // ApiErrorResult2 instead of propagating.
            Timber.w(e, "Failed to fetch osp vehicles");
            ApiErrorResult2(e)
        } finally {
            inProgress = false
        }
    }

    /**
     * Publishes the stored flags as the user properties "true" or "false", using whatever values
     * UserPrefs currently holds.
     */
    fun reportFeatureFlags() {
        analytics.setUserProperty("feature_qpark", UserPrefs.isQParkOsp().toString())
        analytics.setUserProperty("feature_easy_trip", UserPrefs.isEasyTripOsp().toString())
    }
}
