package app.parking2

import com.belrimex.brireza.models.Feature
import logging.AppLogger
import kotlinx.coroutines.CoroutineScope

class PlateLookupLambda(
    private val owner: PlateLookupUseCase
) : suspend (CoroutineScope) -> Any? {

    /**
     * There is no try block here, so exceptions from the call reach the caller.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val response = owner.api.updateSmsReminderOption(owner.params() as String)
        // Success carries no data, so one shared object is returned.
        return if (response.raw().isSuccessful) PlateLookupSuccess
        else {
            // Parses the error body into a Feature, if there is one.
            val error: Feature? = response.errorBody()?.string()?.let {
                try {
                    com.google.gson.Gson().fromJson(it, Feature::class.java)
                } catch (ex: Exception) {
                    AppLogger.logger.error(ex, "Error parsing error")
                    null
                }
            }
            // Every failure status gives FeatureError2, holding null when the body is absent or
            // unparsable.
            FeatureError2(error)
        }
    }
}
