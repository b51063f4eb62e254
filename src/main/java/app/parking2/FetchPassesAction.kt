/*
 * Fetches multi-day parking passes from the device-authenticated API and reports the outcome as a
 * PassesResult. The caller sets pendingParams, and invoke passes its includePending flag to
 * fetchPasses. A non-empty list is written into the pass store before PassesSuccess is returned,
 * so the store changes only on a success that has passes.
 */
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

    /** Whether the next fetch includes pending passes; the caller sets it before invoke. */
    var pendingParams: PendingParams?
        get() = params as PendingParams?
        set(value) {
            // pendingParams is only a typed view of params, so reading it throws if params holds a
            // non-null value of another type.
            params = value
        }

    /** Fetches the passes as pendingParams says (see fetchPasses). */
    suspend operator fun invoke(): PassesResult = fetchPasses(params<PendingParams>().includePending)

    suspend fun fetchPasses(includeBriraLio: Boolean): PassesResult {
        return try {
            val response = deviceAuthParkingApi.getMultiDayPasses(includeBriraLio)
            if (response.raw().isSuccessful) {
                AppLogger.logger.info("Successfully fetched parking passes")
                val body = response.body()
                val passes = body?.passList
                // A null body, a null passList or an empty list all give IdleResult2.INSTANCE and
                // leave the stored passes unchanged.
                if (!passes.isNullOrEmpty()) {
                    (passStore as PassStoreImpl).passes = passes
                    PassesSuccess(passes)
                } else {
                    IdleResult2.INSTANCE
                }
            } else {
                // The error body is parsed as a Feature; if it is absent or fails to parse,
                // feature is null and FeatureErrorResult2(null) is returned.
                val serverError = response.errorBody()?.string()
                val feature = serverError?.let { errorBody ->
                    try {
                        Gson().fromJson(errorBody, Feature::class.java)
                    } catch (e: Exception) {
                        AppLogger.logger.warn(e, "Error parsing error")
                        null
                    }
                }
                AppLogger.logger.error("Failed to get parking passes: ${feature?.let { FeatureFormatter.format(it) }}")
                FeatureErrorResult2(feature)
            }
        } catch (e: Exception) {
            // An exception from the call or the store update ends here as ApiErrorResult3 instead
            // of propagating.
            AppLogger.logger.error(e, "Failed to get parking passes")
            ApiErrorResult3(e)
        }
    }
}
