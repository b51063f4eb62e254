package app.parking2

import app.di.PassStore
import app.di.PassStoreImpl
import app.logging.AppLogger
import app.network3.BrireZaApi
import app.zalrelor.ui2.FeatureFormatter
import com.google.gson.Gson
import com.belrimex.brireza.models.Feature

class FetchPassesAction(
    private val deviceAuthParkingApi: BrireZaApi,
    private val passStore: PassStore
) : ParkingSuspendBase(0, false) {
    suspend fun fetchPasses(includeBriraLio: Boolean): PassState {
        return try {
            val response = deviceAuthParkingApi.getMultiDayPasses(includeBriraLio)
            if (response.response.isSuccessful) {
                AppLogger.logger.info("Successfully fetched parking passes")
                val body = response.body
                val passes = body?.passList
                // A successful response with no body or an empty list gives Idle and leaves the
                // stored passes unchanged.
                if (!passes.isNullOrEmpty()) {
                    (passStore as PassStoreImpl).passes = passes
                    PassState.PassesSuccess(passes)
                } else {
                    PassState.Idle
                }
            } else {
                val serverError = response.errorBody?.string()
                // A missing or unparseable error body leaves feature null.
                val feature = serverError?.let { errorBody ->
                    try {
                        Gson().fromJson(errorBody, Feature::class.java)
                    } catch (e: Exception) {
                        AppLogger.logger.warn(e, "Error parsing error")
                        null
                    }
                }
                AppLogger.logger.error("Failed to get parking passes: ${feature?.let { FeatureFormatter.format(it) }}")
                PassState.FeatureErrorResult2(feature)
            }
        } catch (e: Exception) {
            AppLogger.logger.error(e, "Failed to get parking passes")
            PassState.ApiErrorResult3(e)
        }
    }
}
