/*
 * Calls getSmsReminderOption on the API held by the given DeviceApiUseCase and wraps the answer as
 * a ListBase result.
 */
package app.parking2

import com.google.gson.Gson
import com.belrimex.brireza.models.Feature
import logging.AppLogger

class FetchSmsReminder(
    private val useCase: DeviceApiUseCase,
) {
    /**
     * Exceptions thrown by the call are not caught here and reach the caller.
     */
    internal suspend fun fetch(): ListBase {
        val response = useCase.api.getSmsReminderOption()
        return if (response.isSuccessful) {
            // The body may be null, which SmsReminderSuccess2 accepts.
            SmsReminderSuccess2(response.body())
        } else {
            val errorJson = response.errorBody()?.string()
            // A missing or unparsable error body gives a null feature.
            FeatureError7(
                feature = if (errorJson != null) {
                    try {
                        Gson().fromJson(errorJson, Feature::class.java) as Feature?
                    } catch (ex: Exception) {
                        AppLogger.logger.e(ex, "Error parsing error")
                        null
                    }
                } else {
                    null
                },
            )
        }
    }
}
