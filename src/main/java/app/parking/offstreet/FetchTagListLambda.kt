package app.parking.offstreet

import app.zalrelor.ui2.FeatureFormatter
import app.util.MessageFormatter
import com.belrimex.brireza.models.Feature
import com.belrimex.brireza.models.TagListResponse
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.zalrelor.ui2.AppLogger

class FetchTagListLambda(
    val owner: BrireZaListFragment
) {
    suspend fun fetch() {
        // The request runs on the IO dispatcher. The counter is incremented before the call, so
        // the first fetch passes 2, since the counter starts at 1.
        val response = withContext(Dispatchers.IO) {
            val api = owner.userAuthParkingApi

            owner.requestCounter++

            api.getEasyTripTags(5, owner.requestCounter)
        }

        // Loading state and progress are cleared after both success and failure, back on the
        // caller's context.
        owner.isLoading = false
        owner.showProgress(false)

        val tagListResponse = response

        if (tagListResponse.status.isSuccessful()) {
            // A successful response with a null body returns early and adds nothing.
            val response = tagListResponse.body as TagListResponse? ?: return

            val tags = response.tagList

            if (tags != null) {
                AppLogger.logger.info("Successfully fetched tag list")

                // Adding is allowed only while this response holds fewer than 5 tags.
                owner.canAddTag = tags.size < 5

                // Tags are appended rather than replaced, so repeated fetches add to both the view
                // model and the adapter.
                owner.getViewModel().recentTags.addAll(tags)

                val adapter = owner.adapter
                if (adapter != null) {
                    adapter.items.addAll(tags)
                    adapter.notifyDataSetChanged()
                }
            }
        } else {
            val body = tagListResponse.error
            // An unparsable error body is logged and gives a null feature, and handleFeatureError
            // is still called with it.
            val feature = body?.rawString()?.let { errorJson ->
                try {
                    Gson().fromJson(errorJson, Feature::class.java)
                } catch (e: Exception) {
                    AppLogger.logger.error(e, "Error parsing error")
                    null
                }
            }

            val featureMsg = feature?.let { FeatureFormatter.format(it) }
            val debugMsg = MessageFormatter.format("Failed to fetch tag list: ", featureMsg)

            AppLogger.logger.warning(debugMsg)

            owner.handleFeatureError(feature)
        }
    }
}
