/*
 * Fetches the parking options for one zone id through getParkingOptions and turns the response
 * into a result object. runInBackground reads the zone from params, so zoneParams must be set
 * first or the cast fails. A successful HTTP status gives ParkingOptionsState with the body, which
 * may be null. An error status gives FeatureErrorState with the parsed error body, or null when
 * that body is missing or not valid JSON. Any thrown exception becomes ApiErrorResult.
 */
package app.parking2

import app.network3.BrireZaApi
import app.zalrelor.ui2.format
import logging.AppLogger
import com.google.gson.Gson
import com.belrimex.brireza.models.Feature

class ParkingOptionsFetcher (
    private val deviceAuthParkingApi: BrireZaApi)  : ParkingSuspendBase(0, false) {

    /** The zone whose parking options the next run fetches; the caller sets it first. */
    var zoneParams: ZoneParams?
        get() = params as ZoneParams?
        set(value) {
            params = value
        }

    /** Fetches the options of the zone in zoneParams (see execute). */
    suspend fun runInBackground(): Any = execute(params<ZoneParams>().zone)
    suspend fun execute(id: String): Any {
        return try {
            val response = deviceAuthParkingApi.getParkingOptions(id)
            if (response.raw().isSuccessful) {
                AppLogger.info("Successfully fetched parking options")
                ParkingOptionsState(response.body())
            } else {
                var errString: Feature? = response.errorBody()?.string()?.let {
                                try {
                                    Gson().fromJson(it, Feature::class.java)
                                } catch (ex: Exception) {
                                    AppLogger.warning(ex, "Error parsing error")
                                    null
                                }
                            }
                AppLogger.error("Failed to get parking options: ${errString?.format()}")
                FeatureErrorState(errString)
            }
        } catch (ex: Exception) {
            // Unlike the error-status path, this path returns without writing to the log.
            ApiErrorResult(ex)
        }
    }

}
