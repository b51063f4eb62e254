/*
 * Loads the vehicle list from the API, saves it to the local vehicle store and returns a result
 * object. The user-authenticated API is used when the user is registered and prefers it, with a
 * fallback to the device API if that call is unsuccessful. Each vehicle is tagged ACCOUNT or
 * MOTORIST according to which API answered. HTTP errors become a Feature error result and
 * exceptions become an ApiErrorResult2.
 */
package app.parking2

import app.di.VehicleRepository
import app.network3.BrireZaApi
import app.network3.BrireZaApi2
import app.parking.UserPrefs
import app.vehicle.sync.syncVehicleByPlate
import app.zalrelor.ui2.FeatureFormatter
import com.belrimex.brireza.models.Feature
import com.belrimex.brireza.models.VehicleListResponse
import com.belrimex.brireza.models.VehicleSource
import com.belrimex.brireza.models.toEntity
import timber.log.Timber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VehiclesFetcher(
    private val deviceAuthParkingApi: BrireZaApi,
    private val userAuthParkingApi: BrireZaApi2,
    private val vehiclesStore: VehicleRepository
) : ParkingSuspendBase(0, false) {
    /** Remains true until the data fetch and local database update are complete. */
    var inProgress: Boolean = false

    /** Fetches the vehicles as params says unless a fetch is running (see RegisterTicketLambda). */
    suspend fun fetch(): ParamsBase = RegisterTicketLambda(this)()

    suspend fun fetchVehicles(preferUserResults: Boolean): ParamsBase {
        /* Use account auth for registered users who prefer it, falling back to device auth */
        inProgress = true
        return try {
            // An unregistered user always gets device results, whatever preferUserResults says.
            var fetchAsUser = UserPrefs.isRegistered() && preferUserResults
            val response = if (fetchAsUser) {
                val resp = userAuthParkingApi.getVehicles()
                if (resp.isSuccessful) resp else {
                    // This resets the flag so stored vehicles are tagged MOTORIST, which matches
                    // the device response actually used. For example, a registered user whose
                    // account call is rejected gets device-sourced vehicles.
                    fetchAsUser = false
                    deviceAuthParkingApi.getVehicles()
                }
            } else deviceAuthParkingApi.getVehicles()
            // After a fallback this checks only the device response, and the failed user
            // response's error body is discarded.
            if (response.isSuccessful) {
                Timber.d("Successfully fetched vehicles")
                val body = response.body() as VehicleListResponse?
                val responseVehicles = body?.vehicleList

                /* Store the fetched vehicles in the local database */
                val vehicles = responseVehicles?.map { session ->
                    session.toEntity(source = if (fetchAsUser) VehicleSource.ACCOUNT else VehicleSource.MOTORIST)
                } ?: emptyList()
                // Database writes run on the IO dispatcher, with one syncVehicleByPlate call per
                // vehicle in list order.
                withContext(Dispatchers.IO) {
                    vehicles.forEach { vehiclesStore.vehiclesDao.syncVehicleByPlate(it) }
                }

                // Returns the mapped entities, or an empty list when the body or its vehicle list
                // is null.
                VehiclesList(vehicles)
            } else {
                // An unparseable error body is logged and yields a null Feature instead of an
                // exception.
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
                Timber.w("Failed to fetch vehicles: ${feature?.let { FeatureFormatter.format(it) }}")
                FeatureErrorResult(error = feature)
            }
        } catch (e: Exception) {
            // Exceptions from either API call or from the database sync end up here as
            // ApiErrorResult2.
            Timber.w(e, "Failed to fetch vehicles");
            ApiErrorResult2(e)
        } finally {
            inProgress = false
        }
    }
}
