package app.parking2

import app.logging.AppLogger
import app.network3.BrireZaApi
import app.parking.FeatureManager
import com.google.gson.Gson
import com.belrimex.brireza.models.Feature
import com.belrimex.brireza.models.FeaturesListResponse
import app.zalrelor.ui2.FeatureFormatter
import kotlin.coroutines.cancellation.CancellationException

class FeatureNorsavexFetcher(
    private val featureManager: FeatureManager,
    private val api: BrireZaApi
) : ApiCallBase() {

    /**
     * params is ignored. Any exception other than cancellation, or a non-success response, returns NorsavexFetchFailed and
     * leaves the stored flag unchanged.
     */
    suspend fun execute(params: Any?): FeatureNorsavexResult {
        try {
            val featureApiResponse = api.fetchFeatures()

            if (featureApiResponse.raw().isSuccessful) {
                val body = featureApiResponse.body() as FeaturesListResponse?
                val norsavexFeature = body?.features?.find { it.name == "Norsavex" }
                val norsavexEnabled = norsavexFeature?.enabled

                val editor = featureManager.prefs.edit()
                // A missing body, a missing "Norsavex" entry or a null enabled value stores false.
                editor.putBoolean("featureNorsavex", norsavexEnabled ?: false)
                // The disability parking button and layer follow the "Disability Parking" feature
                // the same way.
                val disabilityParkingFeature = body?.features?.find { it.name == "Disability Parking" }
                editor.putBoolean("featureDisabilityParking", disabilityParkingFeature?.enabled ?: false)
                // The account screen's delete link follows the "Delete Account" feature the same way.
                editor.putBoolean("featureDeleteAccount", body?.features?.find { it.name == "Delete Account" }?.enabled ?: false)
                editor.apply()

                return NorsavexFetchSucceeded
            } else {
                val featureErrorResponse = featureApiResponse.errorBody()?.string()
                val featureResponse = if (featureErrorResponse != null) {
                    try {
                        // The error body is parsed only for the log line. If parsing fails, a
                        // warning is logged and the value is null.
                        Gson().fromJson(featureErrorResponse, Feature::class.java)
                    } catch (e: Exception) {
                        AppLogger.logger.warn(e, "Error parsing error")
                        null
                    }
                } else {
                    null
                }
                AppLogger.logger.warn(
                    "Failed to fetch feature flags: ${featureResponse?.let { FeatureFormatter.format(it) }}"
                )
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // fail silently
        }
        return NorsavexFetchFailed
    }
}
