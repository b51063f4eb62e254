/*
 * Fetches geofencing zones from the device-authenticated API and turns the response into a result
 * object. invoke sets the public fetching flag and calls getGeofencingZones. On success with a
 * body it returns GeofencingSuccess; otherwise it parses the error body as a Feature and returns
 * MessageError with its screenMessage. The finally block clears fetching whether the call returns
 * or throws.
 */
package app.parking2

import app.logging.AppLogger
import app.network3.BrireZaApi
import app.zalrelor.ui2.FeatureFormatter
import com.belrimex.brireza.models.Feature

class GeofencingZonesFetcher(private val deviceAuthParkingApi: BrireZaApi):ParkingSuspendBase(0, false) {
     var fetching:Boolean = false

   suspend operator fun invoke():RequestBase {
        fetching = true
        try {
            // Get the geofencing zones from the API
            val response = deviceAuthParkingApi.getGeofencingZones()
            val body = response.body()
            // A successful status with a null body still takes the error branch.
            if (response.raw().isSuccessful && body != null) {
               AppLogger.debug("Successfully fetched GeoFencingZonesSystemData.json")
                return  GeofencingSuccess(body)
            } else {
                val errorBody = response.errorBody()
                // A missing or unparseable error body leaves e null, so the message passed on is
                // null.
                val e: Feature? = try {
                    errorBody?.string()?.let { E ->
                        com.google.gson.Gson().fromJson(E, Feature::class.java)
                    }
                } catch (ex: Exception) {
                    AppLogger.error(ex, "Error parsing error")
                    null
                }
                AppLogger.warn("Failed to fetch GeoFencingZonesSystemData.json: ${e?.let { FeatureFormatter.format(it) }}")
                val message = e?.screenMessage
                return MessageError(message)
            }
        } catch (e: Exception) {
           // Any exception from the call or its handling becomes MessageError with no message.
           AppLogger.error(e)
            val message: String? = null
            return MessageError(message)
        } finally {
            fetching = false
        }

    }
}
