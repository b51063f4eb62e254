/*
 * Looks up the motorist for the phone number held in the owner's params and reduces the response
 * to a status. A successful HTTP status gives StatusSuccess. Any other status gives FeatureError3
 * with the parsed error body, or null when that body is missing or not valid JSON. Exceptions
 * thrown by the call are not caught here.
 */
package app.parking2

import kotlinx.coroutines.CoroutineScope

import logging.AppLogger
import com.google.gson.Gson
import com.belrimex.brireza.models.Feature

class ParkingStatusLambda(private val owner: ParkingStatusUseCase) : suspend (CoroutineScope) -> Any {
    /** The same call, as the block a coroutine context switch runs. */
    override suspend fun invoke(scope: CoroutineScope): Any = invoke()

    suspend operator fun invoke(): Any {
        val result = owner.deviceAuthParkingApi.getMotorist(owner.params<String>())
        return if (result.raw().isSuccessful) {
            StatusSuccess
        } else {
            val errString: Feature? = result.errorBody()?.string()?.let {
                try {
                    Gson().fromJson(it, Feature::class.java)
                } catch (ex: Exception) {
                    AppLogger.warning(ex, "Error parsing error")
                    null
                }
            }
            FeatureError3(errString)
        }
    }
}
