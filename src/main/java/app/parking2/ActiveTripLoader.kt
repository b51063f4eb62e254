/*
 * Loads the current trip and reduces every outcome to SuccessfulTrip or NoActiveTrip. A successful
 * response wraps the body's activeTrip, which may be null. A failed response has its error body
 * parsed as a Feature. Thrown exceptions are logged and also end as SuccessfulTrip(null).
 */
package app.parking2

import app.network3.BrireZaApi
import com.google.gson.Gson
import com.belrimex.brireza.models.Feature
import logging.AppLogger

class ActiveTripLoader(private val api: BrireZaApi) : ApiCallBase() {

    /**
     * True only while fetchActiveTrip runs; the finally block resets it on every path.
     */
    var loading = false

    suspend fun fetchActiveTrip(): ActiveStateValue = try {
        loading = true
        val response = api.getActiveTrip()
        if (response.raw().isSuccessful) {
            SuccessfulTrip(response.body()?.activeTrip)
        } else {
            // The 404 check below reads statusCode from this parsed body, not the HTTP code, so a
            // missing or unparseable body yields SuccessfulTrip(null).
            val errorJson = response.errorBody()?.string()
            val error = if (errorJson != null) {
                try {
                    Gson().fromJson(
                        errorJson,
                        Feature::class.java
                    )
                } catch (e: Exception) {
                    AppLogger.warn(e, "Error parsing error")
                    null
                }
            } else {
                null
            }
            // A 404 from the API means there is no active trip
            if (error?.statusCode == 404) NoActiveTrip else SuccessfulTrip(null)
        }
    } catch (e: Exception) {
        AppLogger.error(e, "Failed to fetch active trip")
        SuccessfulTrip(null)
    } finally {
        loading = false
    }

}
