package app.parking.offstreet

import app.parking.UserPrefs
import com.belrimex.brireza.models.Feature
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Unregisters the tag shown by BrireZaFragment (A2.deleteEasyTripTag) once the user confirmed the
 * opt-out. On success the tag leaves the user's tag list (with no tag left the user no longer uses
 * EasyTrip) and the details screen closes; a refusal or failure shows the error.
 */
class OptOutSuspend(
    private val fragment: BrireZaFragment,
    private val tagNumber: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val response = withContext(Dispatchers.IO) { unregisterTagSuspend(fragment, tagNumber) }
        fragment.showProgress(false)

        if (response.isSuccessful) {
            Timber.d("Successfully opted out of parking tag")
            val tags = fragment.viewModel.recentTags
            tags.removeAll { it.tagNumber == tagNumber }
            if (tags.isEmpty()) {
                UserPrefs.setEasyTripOsp(false)
            }
            fragment.activity?.finish()
        } else {
            // An unparseable error body gives a null feature, which shows the generic error.
            val feature: Feature? = response.errorBody()?.string()?.let {
                try {
                    Gson().fromJson(it, Feature::class.java)
                } catch (e: Exception) {
                    Timber.e(e, "Error parsing error")
                    null
                }
            }
            Timber.w("Failed to opt out of parking tag: %s", feature)
            fragment.handleFeatureError(feature)
        }
    }
}
