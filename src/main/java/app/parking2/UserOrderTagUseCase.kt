/*
 * Fetches the tag list via getEasyTripTags and turns the response into a ViewBase. A success gives
 * TagsSuccess with the tags, an error status gives FeatureErrorFailure with the parsed error body,
 * and any thrown exception gives ApiErrorFailure2. The running flag covers the whole call and is
 * cleared in finally, and UserOrderTagLambda checks it before starting another load.
 */
package app.parking2

import com.belrimex.brireza.models.Feature
import com.belrimex.brireza.models.TagListResponse
import app.network3.BrireZaApi2
import app.logging.AppLogger as Logger
import com.google.gson.Gson

class UserOrderTagUseCase(private val userAuthParkingApi: BrireZaApi2) : ParkingSuspendBase(0, false) {
    internal var running = false
    suspend fun orderTag(): ViewBase {
        try {
            running = true
            params<DefaultParams>()
            params<DefaultParams>()

            var errorText: String? = null
            var error: Feature? = null
            val response = userAuthParkingApi.getEasyTripTags(50, 1)
            if (response.raw().isSuccessful) {
                val tags = response.body() as TagListResponse?
                val list = tags?.tagList ?: listOf()
                return TagsSuccess(list)
            } else {
                errorText = response.errorBody()?.string()
                error = errorText?.let {
                    try {
                        Gson().fromJson(it, Feature::class.java)
                    } catch (e: Exception) {
                        Logger.error(e, "Error parsing error")
                        null
                    }
                }
                Logger.debug("Order Tag failed " + error?.statusCode)
                return FeatureErrorFailure(error)
            }
        } catch (ex: Exception) {
            Logger.error(ex)
            return ApiErrorFailure2(ex)
        } finally {
            running = false
        }
    }
}
