package app.parking2

import app.network3.BrireZaApi2
import app.zalrelor.ui2.format
import com.google.gson.Gson
import com.belrimex.brireza.models.Feature
import com.belrimex.brireza.models.TagOrderRequest
import logging.AppLogger

class TagOrderRepository(private val api: BrireZaApi2) : SuspendBase() {

    /** Places the order set in params (see orderTag(request)). */
    suspend fun orderTag(): BannerBase = orderTag(params<TagOrderParams>().request)

    /**
     * Returns OrderSuccess on a successful response, FeatureFailure4 with the parsed error
     * body on an HTTP failure, or ApiError5 if the call throws.
     */
    suspend fun orderTag(tagOrderRequest: TagOrderRequest): BannerBase {
        return try {
            val result = api.placeTollOrder(request = tagOrderRequest)

            return if (result.isSuccessful) {
                AppLogger.info("Successfully ordered tag")

                OrderSuccess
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

                FeatureFailure4(error)
            }
        } catch (exception: Exception) {
            AppLogger.warn("Failed to order tag")

            ApiError5(exception)
        }
    }
}
