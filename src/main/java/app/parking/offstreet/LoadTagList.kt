package app.parking.offstreet

import androidx.fragment.app.commit
import app.network.BaseFragment
import app.parking.UserPrefs
import com.belrimex.brireza.R
import com.belrimex.brireza.models.Feature
import com.belrimex.brireza.ui.profile.offstreetparking.easy_trip.OffStreetParkingEasyTripActivity
import com.belrimex.brireza.ui.profile.offstreetparking.easy_trip.OffStreetParkingNewTagFragment
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Loads the user's EasyTrip tags when the vehicles are already known (the screen was recreated),
 * then shows the tag list, or the new-tag form when the user has no tag. The request runs on IO,
 * the screen updates on the caller's dispatcher.
 */
internal suspend fun loadTagList(activity: OffStreetParkingEasyTripActivity) {
    val response = withContext(Dispatchers.IO) {
        activity.brireZaApi2.getEasyTripTags(5, 1)
    }

    activity.setProgressVisible(false)
    activity.pendingNewTag = true

    if (response.isSuccessful) {
        Timber.i("Successfully fetched tag list")
        response.body()?.tagList?.let { tagList ->
            activity.viewModel.recentTags = ArrayList(tagList)
            UserPrefs.setEasyTripOsp(tagList.isNotEmpty())
        }
    } else {
        // An unparseable error body gives a null feature, which shows the generic error.
        val feature: Feature? = response.errorBody()?.string()?.let {
            try {
                Gson().fromJson(it, Feature::class.java)
            } catch (e: Exception) {
                Timber.w(e, "Error parsing error")
                null
            }
        }
        Timber.w("Failed to get tag list: %s", feature)
        activity.showFeatureError(feature)
    }

    val fragment: BaseFragment = if (activity.viewModel.recentTags.isEmpty()) {
        OffStreetParkingNewTagFragment()
    } else {
        BrireZaListFragment()
    }
    activity.supportFragmentManager.commit {
        replace(R.id.content_container, fragment)
    }
}
