/*
 * Fetches the vehicles and stores them on the activity's view model. It then launches a second
 * request for tags and shows either the new-tag screen or the list screen. Both network calls run
 * on the IO dispatcher, and their results are handled back on the caller's context. A failed
 * response has its error body parsed into a Feature, which is logged and shown. A failed vehicle
 * fetch does not stop the tag fetch.
 */
package app.parking.offstreet

import androidx.fragment.app.commit
import app.network.BaseFragment
import app.parking.UserPrefs
import com.google.gson.Gson
import com.belrimex.brireza.R
import com.belrimex.brireza.models.Feature
import com.belrimex.brireza.models.VehicleResponse
import com.belrimex.brireza.models.toEntity
import com.belrimex.brireza.ui.profile.offstreetparking.easy_trip.OffStreetParkingEasyTripActivity
import com.belrimex.brireza.ui.profile.offstreetparking.easy_trip.OffStreetParkingNewTagFragment
import app.zalrelor.ui2.FeatureFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger

internal suspend fun CoroutineScope.loadUserVehicles(activity: OffStreetParkingEasyTripActivity) {

    val responseNew = withContext(Dispatchers.IO) {
        activity.brireZaApi2.getVehicles()
    }

    // The progress indicator is hidden after each response and shown again before the tag request.
    activity.setProgressVisible(false)

    if (responseNew.isSuccessful) {
        AppLogger.logger.info("Successfully fetched user vehicles")

        responseNew.body()?.vehicleList?.let {
            // Vehicles are only replaced when the body carries a vehicle list; otherwise the
            // earlier list stays.
            activity.viewModel.vehicles = ArrayList(it.map(VehicleResponse::toEntity))
        }

    } else {
        // An error body that is absent or cannot be parsed gives null, and that null is still
        // passed to showFeatureError.
        val featureNew: Feature? = responseNew.errorBody()
            ?.string()
            ?.let {
                try {
                    Gson().fromJson(it, Feature::class.java)
                } catch (e: Exception) {
                    AppLogger.logger.warn(e, "Error parsing error")
                    null
                }
            }
        AppLogger.logger.warn("Failed to get user vehicles: ${featureNew?.let(FeatureFormatter::format)}")
        activity.showFeatureError(featureNew)
    }

    activity.setProgressVisible(true)

    activity.launch(activity.networkListener) {
        //this finds tag list for this particular user
        val responses = withContext(Dispatchers.IO) {
            activity.brireZaApi2.getEasyTripTags(
                5,
                1
            )
        }

        activity.setProgressVisible(false)

        // Set whether the tag fetch succeeds or fails.
        activity.pendingNewTag = true
        if (responses.isSuccessful) {
            AppLogger.logger.info("Successfully fetched tag list")
            responses.body()?.tagList?.let { tagList ->

                activity.viewModel.recentTags = ArrayList(tagList)
                // Stores whether any tags exist, so an empty list stores false.
                UserPrefs.setEasyTripOsp(tagList.isNotEmpty())

            }
        } else {
            val feature: Feature? = responses.errorBody()
                ?.string()
                ?.let {
                    try {
                        Gson().fromJson(it, Feature::class.java)
                    } catch (e: Exception) {
                        AppLogger.logger.warn(e, "Error parsing error")
                        null
                    }
                }
            AppLogger.logger.warn("Failed to get tag list: ${feature?.let(FeatureFormatter::format)}")

            activity.showFeatureError(feature)
        }


        // After a failure, recentTags keeps its earlier contents, and the screen choice rests on
        // those. An empty list leads to the new-tag fragment.
        val fragment: BaseFragment = if (activity.viewModel.recentTags.isEmpty()) {
            OffStreetParkingNewTagFragment()
        } else {
            BrireZaListFragment()
        }

        activity.supportFragmentManager.commit {
            replace(R.id.content_container, fragment)
        }
    }
}
