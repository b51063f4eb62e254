/*
 * Loads the next batch of tags for BrireZaListFragment. The network call runs on the IO
 * dispatcher, and the result is handled after withContext returns to the caller's context. A
 * successful batch is appended to the view model and to the adapter's list. A failed response has
 * its error body parsed into a Feature, which is passed to the fragment's error handler.
 */
package app.parking.offstreet

import app.zalrelor.ui2.FeatureFormatter
import com.belrimex.brireza.models.Feature
import com.belrimex.brireza.models.TagListResponse
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class FetchTagListLambda(
    val owner: BrireZaListFragment
) {
    suspend fun fetch() {
        val response = withContext(Dispatchers.IO) {
            val api = owner.userAuthParkingApi

            // Incrementing inside the IO block means each call asks for the next counter value.
            // With the counter at 1, the request sends 2.
            owner.requestCounter++

            api.getEasyTripTags(5, owner.requestCounter)
        }

        // The loading flag and the progress indicator are cleared before the response is examined.
        // This happens for both successful and failed responses.
        owner.isLoading = false
        owner.showProgress(false)

        val tagListResponse = response

        if (tagListResponse.isSuccessful) {
            // A successful response with a null body ends the fetch silently.
            val response = tagListResponse.body() as TagListResponse? ?: return

            val tags = response.tagList

            if (tags != null) {
                Timber.i("Successfully fetched tag list")

                // Judged only from this batch: 3 returned tags gives true, and 5 or more gives
                // false.
                owner.canAddTag = tags.size < 5

                owner.getViewModel().recentTags.addAll(tags)

                val adapter = owner.adapter
                if (adapter != null) {
                    (adapter.items as ArrayList<OffStreetBrireZa>).addAll(tags)
                    adapter.notifyDataSetChanged()
                }
            }
        } else {
            val body = tagListResponse.errorBody()
            // An unparsable error body is logged and yields null. A null Feature is still passed
            // to handleFeatureError.
            val feature = body?.string()?.let { errorJson ->
                try {
                    Gson().fromJson(errorJson, Feature::class.java)
                } catch (e: Exception) {
                    Timber.e(e, "Error parsing error")
                    null
                }
            }

            val featureMsg = feature?.let { FeatureFormatter.format(it) }
            val debugMsg = "Failed to fetch tag list: " + featureMsg

            Timber.w(debugMsg)

            owner.handleFeatureError(feature)
        }
    }
}
