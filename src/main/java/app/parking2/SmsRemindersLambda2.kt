/*
 * Loads the SMS reminder options through the device-authenticated API of DeviceAuthTicketsUseCase.
 * It wraps them in SmsReminderSuccess, or in FeatureErrorState2 when the server answers with an
 * error.
 */
package app.parking2

import app.logging.AppLogger
import com.google.gson.Gson
import com.belrimex.brireza.models.Feature
import kotlinx.coroutines.CoroutineScope

class SmsRemindersLambda2(private val owner: DeviceAuthTicketsUseCase) : suspend (CoroutineScope) -> CategoryBase {
    /**
     * Exceptions from the API call are not caught here, so they reach whoever invokes this lambda.
     */
    override suspend fun invoke(coroutineScope: CoroutineScope): CategoryBase {
        val response = owner.deviceAuthParkingApi.getSmsReminderOptions()
        return if (response.raw().isSuccessful) {
            // options may be null and is passed on unchanged.
            SmsReminderSuccess(response.body()?.options)
        } else {
            val serverError = response.errorBody()?.string()
            val feature = serverError?.let { errorBody ->
                try {
                    Gson().fromJson(errorBody, Feature::class.java)
                } catch (e: Exception) {
                    AppLogger.logger.warn(e, "Error parsing error")
                    null
                }
            }
            FeatureErrorState2(feature)
        }
    }
}
