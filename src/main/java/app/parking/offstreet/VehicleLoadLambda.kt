/*
 * Loads vehicles by running fetchParkingApi on Dispatchers.IO, then hides the fragment's progress
 * and either stores the list in the view model or reports the error.
 */
package app.parking.offstreet

import app.zalrelor.ui2.FeatureFormatter
import com.google.gson.Gson
import com.belrimex.brireza.models.Feature
import com.belrimex.brireza.models.toEntity
import com.belrimex.brireza.ui.profile.offstreetparking.easy_trip.OffStreetParkingNewTagFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLogger

internal suspend fun loadVehicles(fragment: OffStreetParkingNewTagFragment) {
    val connectivity = withContext(Dispatchers.IO) { fetchParkingApi(fragment) }
    fragment.showProgress(false)
    if (connectivity.isSuccessful) {
        AppLogger.logger.info("Successfully fetched user vehicles")
        val body = connectivity.body()
        val list = body?.vehicleList
        // A successful response with no body or no list leaves the earlier vehicles unchanged.
        if (list != null) {
            fragment.viewModel.vehicles =
                ArrayList(list.map { it.toEntity() })
        }
    } else {
        // An error body that is missing or fails to parse as Feature leaves feature null, and
        // handleFeatureError is still called with null.
        val errorStr = connectivity.errorBody()?.string()
        var feature: Feature? = null
        if (errorStr != null) {
            try {
                feature = Gson().fromJson<Feature?>(
                    errorStr,
                    Feature::class.java
                )
            } catch (e: Exception) {
                AppLogger.logger.warn(e, "Error parsing error")
            }
        }
        val featureMessage = feature?.let { FeatureFormatter.format(it) }
        AppLogger.logger.error("Failed to get user vehicles: $featureMessage")
        fragment.handleFeatureError(feature)
    }
}
