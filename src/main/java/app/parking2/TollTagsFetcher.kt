/*
 * Fetches toll tags from BrireZaApi2 and maps the response to a ResultState. An inFlight flag lets
 * execute either return NorsavexResultIdle or run fetchTollTags, which sets the flag, calls the
 * API and clears the flag in finally whatever the outcome. Success gives TollTagsSuccessState, an
 * unsuccessful response gives TagErrorState with the error body parsed as a Feature or null, and
 * an exception gives VehicleApiErrorState.
 */
package app.parking2

import app.logging.AppLogger
import app.network3.BrireZaApi2
import com.google.gson.Gson
import com.belrimex.brireza.models.Feature
import com.belrimex.brireza.models.TollTagsListResponse
import kotlinx.coroutines.coroutineScope

class TollTagsFetcher(
    private val api: BrireZaApi2
) : ApiCallBase() {

    /**
     * Stays true from the start of fetchTollTags until its finally block resets it.
     */
    var inFlight = false

    suspend fun execute(params: Any?): ResultState = coroutineScope {
        // A fetch that is still running is not started a second time
        if (inFlight) {
            // Returns NorsavexResultIdle at once instead of waiting for the running fetch.
            NorsavexResultIdle
        } else {
            fetchTollTags()
        }
    }

    private suspend fun fetchTollTags(): ResultState {
        inFlight = true
        return try {
            val apiResponse = api.getTollTags()

            if (apiResponse.raw().isSuccessful) {
                // A null body or a null tollTags list gives an empty list, so success always
                // carries a non-null list.
                TollTagsSuccessState(
                    (apiResponse.body() as TollTagsListResponse?)?.tollTags ?: listOf()
                )
            } else {
                val vehicleErrorResponse = apiResponse.errorBody()?.string()

                val vehicleResponse = if (vehicleErrorResponse != null) {
                    val gson = Gson()
                    try {
                        gson.fromJson(vehicleErrorResponse, Feature::class.java)
                    } catch (e: Exception) {
                        AppLogger.logger.warn(e, "Error parsing error")
                        null
                    }
                } else {
                    null
                }

                AppLogger.logger.warn("Failed to fetch toll tags")
                TagErrorState(error = vehicleResponse)
            }
        } catch (e: Exception) {
            AppLogger.logger.error(e, "Failed to fetch toll tags")
            VehicleApiErrorState(exception = e)
        } finally {
            inFlight = false
        }
    }
}
