/*
 * Fetches top-up thresholds for a BaseTopUpThresholdActivity and writes the outcome back to it.
 * The request runs on the IO dispatcher, and progress is hidden once it returns. Then either the
 * thresholds are stored, or the error body is parsed into a Feature and passed to
 * onFeatureSelected. currentTab is cleared after either branch.
 */
package app.network

import com.google.gson.Gson
import com.belrimex.brireza.models.Feature
import com.belrimex.brireza.ui.base.BaseTopUpThresholdActivity
import app.zalrelor.ui2.FeatureFormatter
import timber.log.Timber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadTopUpThresholdsLambda(
    private val activity: BaseTopUpThresholdActivity
) {
    suspend operator fun invoke() {
        // Fetch the thresholds on the IO dispatcher
        val result = withContext(Dispatchers.IO) {
            activity.deviceAuthParkingApi.getTopUpThresholds()
        }

        // Runs back on the caller's dispatcher once the request returns, whatever the response
        // status.
        activity.setProgressVisible(false)

        if (result.isSuccessful) {
            Timber.d("Successfully fetched top-up thresholds")

            // A missing body or null thresholds leaves the activity's previous thresholds in
            // place.
            result.body()?.thresholds?.let { thresholds ->
                activity.thresholds = thresholds
            }
        } else {
            // Parse the error body into a Feature, if there is one
            val errorJson = result.errorBody()?.string()
            val feature: Feature? = if (errorJson != null) {
                try {
                    // Malformed JSON is logged and yields null, so onFeatureSelected may receive
                    // null.
                    Gson().fromJson(errorJson, Feature::class.java)
                } catch (e: Exception) {
                    Timber.e(e, "Error parsing error")
                    null
                }
            } else {
                null
            }

            Timber.w("Failed to get top-up thresholds: ${
                feature?.let { FeatureFormatter.describe(it) }
            }")

            activity.onFeatureSelected(feature)
        }

        activity.currentTab = null
    }
}
