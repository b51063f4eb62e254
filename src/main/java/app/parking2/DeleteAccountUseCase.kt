/*
 * Makes one requestAccountDeletion call and maps whatever comes back to a single ApiStateBase
 * value. Error bodies are parsed with Gson into a Feature, and its status and service codes,
 * checked in a fixed order, pick the DeleteAccountError variant. A missing or unparsable body
 * falls through to Refused.
 */
package app.parking2

import app.network3.BrireZaApi2
import app.zalrelor.ui2.FeatureFormatter
import com.google.gson.Gson
import com.belrimex.brireza.models.Feature
import logging.AppLogger

/**
 * Reports account deletion as EmptyState on success, a DeleteAccountError for an HTTP error
 * response, or ApiFailureStatus when the call itself throws.
 */
class DeleteAccountUseCase(
    private val userAuthParkingApi: BrireZaApi2,
) : ApiCallBase(0, false) {

    /** Asks the server to delete the account (see deleteAccount). */
    suspend fun execute(): ApiStateBase = deleteAccount()

    /**
     * Exceptions from the call are caught at the bottom and returned as a value, so callers branch
     * on the result instead of handling throws.
     */
    suspend fun deleteAccount(): ApiStateBase {
        return try {
            val response = userAuthParkingApi.requestAccountDeletion()

            if (response.isSuccessful) {
                AppLogger.logger.d("Successfully requested account deletion")
                EmptyState.INSTANCE
            } else {
                // errorBody can be absent, and a null body leaves feature null so the when ends in
                // the else branch as Refused.
                val errorJson = response.errorBody()?.string()
                val feature = if (errorJson != null) {
                    try {
                        Gson().fromJson(errorJson, Feature::class.java) as Feature?
                    } catch (ex: Exception) {
                        AppLogger.logger.e(ex, "Error parsing error")
                        null
                    }
                } else {
                    null
                }

                when {
                    // Order matters: a 400 status wins over the service codes, e.g. statusCode 400
                    // with serviceCode 160020 yields Refused, not Blocked.
                    feature != null && feature.statusCode == 400 -> {
                        AppLogger.logger.i("Failed to delete account (400): ${FeatureFormatter.format(feature)}")
                        DeleteAccountError.Refused
                    }

                    feature != null && feature.serviceCode == 160019 -> {
                        AppLogger.logger.i("Failed to delete account due to expired card: ${FeatureFormatter.format(feature)}")
                        DeleteAccountError.NotAllowed
                    }

                    feature != null && feature.serviceCode == 160020 -> {
                        AppLogger.logger.i("Failed to delete account due to outstanding fees: ${FeatureFormatter.format(feature)}")
                        DeleteAccountError.Blocked
                    }

                    else -> {
                        // Covers a null feature and any unmatched codes; with no feature the log
                        // prints null.
                        AppLogger.logger.i("Failed to delete account: ${feature?.let { FeatureFormatter.format(it) }}")
                        DeleteAccountError.Refused
                    }
                }
            }
        } catch (ex: Exception) {
            AppLogger.logger.w(ex, "Failed to delete account")
            ApiFailureStatus(ex)
        }
    }

}
