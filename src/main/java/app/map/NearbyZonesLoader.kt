/*
 * Loads parking zones near a location for the map screen and shows the result. The lookup runs on
 * the IO dispatcher, and the rest resumes in the caller's context, which hides progress before
 * either outcome. On success the body's zone list is stored in selectedZones. On failure the error
 * body is read as a Feature and its screenMessage is shown, or a generic server error is shown
 * when no Feature can be read.
 */
package app.map

import app.zalrelor.ui2.FeatureFormatter
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.belrimex.brireza.R
import com.belrimex.brireza.models.Feature
import com.belrimex.brireza.models.ZoneListResponse
import com.belrimex.brireza.ui.home.MapFragment
import app.logging.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

class NearbyZonesLoader(
    private val fragment: MapFragment,
    private val location: LatLng
) {

    suspend operator fun invoke() {
        val response: Response<ZoneListResponse> = withContext(Dispatchers.IO) {
            fragment.lookupParkingZones(location)
        }

        fragment.showProgress(false)
        if (response.isSuccessful) {
            AppLogger.info("Successfully fetched nearby zones")
            // A missing body stores null, replacing any earlier list.
            fragment.mapViewModel.selectedZones.value = response.body()?.zoneList
        } else {
            // The error body carries a Feature with the message to show
            val error = response.errorBody()?.string()?.let {
                try {
                    Gson().fromJson(it, Feature::class.java) as Feature?
                } catch (e: Exception) {
                    AppLogger.error(e, "Error parsing error")
                    null
                }
            }
            AppLogger.warn("Failed to get nearby zones: ${error?.let { FeatureFormatter.format(it) }}")

            error?.let {
                fragment.showErrorMessage(R.string.error_tag, it.screenMessage ?: "")
            } ?: run {
                fragment.showErrorPair(R.string.error_tag, R.string.server_error)
            }
        }
    }
}
