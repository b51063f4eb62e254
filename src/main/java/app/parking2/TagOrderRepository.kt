package app.parking2

import app.network3.BrireZaApi2
import app.zalrelor.ui2.format
import com.google.gson.Gson
import com.belrimex.brireza.models.Feature
import com.belrimex.brireza.models.TagOrderRequest
import logging.AppLogger

class TagOrderRepository(private val api: BrireZaApi2) : SuspendBase() {

    /**
     * Returns OrderTagSuccess on a successful response, OrderTagFeatureError with the parsed error
     * body on an HTTP failure, or ApiError if the call throws.
     */
    suspend fun orderTag(tagOrderRequest: TagOrderRequest): OrderTagResult {
        return try {
            val result = api.placeTollOrder(request = tagOrderRequest)

            return if (result.isSuccessful) {
                AppLogger.info("Successfully ordered tag")

                OrderTagSuccess
            } else {
                // A missing or unparsable error body becomes null, so the result still reports a
                // feature error.
                val error = result.errorBody()?.string()?.let {
                    try {
                        Gson().fromJson(it, Feature::class.java)
                    } catch (e: Exception) {
                        AppLogger.error(e, "Error parsing error")

                        null
                    }
                }

                AppLogger.warn("Failed to order tag: ${error?.format()}")

                OrderTagFeatureError(error)
            }
        } catch (exception: Exception) {
            AppLogger.warn("Failed to order tag")

            ApiError(exception)
        }
    }
}
