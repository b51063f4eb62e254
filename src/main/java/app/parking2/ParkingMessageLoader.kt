/*
 * Calls updatePitstop and maps the result to an AlertBase. Success gives NoParkingMessage, and an
 * HTTP failure gives MessageFailure with the error body's screenMessage. Any thrown exception
 * gives ParkingMessageUnavailable. The loading flag brackets the call.
 */
package app.parking2

import app.network3.BrireZaApi
import com.google.gson.Gson
import com.belrimex.brireza.models.Feature
import logging.AppLogger

class ParkingMessageLoader(private val api: BrireZaApi) : ApiCallBase() {

    /**
     * Set at the start of fetchParkingMessage and cleared in finally, even after an exception.
     */
    var loading = false

    suspend fun fetchParkingMessage(): AlertBase = try {
        loading = true
        val response = api.updatePitstop()
        if (response.raw().isSuccessful) {
            NoParkingMessage
        } else {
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
            // The screenMessage is null when the error body is absent or fails to parse as a
            // Feature.
            MessageFailure(error?.screenMessage)
        }
    } catch (e: Exception) {
        AppLogger.error(e)
        ParkingMessageUnavailable
    } finally {
        loading = false
    }

}
