/*
 * Loads the mobile dashboard from the parking API. On success it persists the dashboard's parts in
 * a fixed order: tickets and active-service flags, then offers, then the corporate-account flag,
 * then two feature flags. Only then does it return DashboardResult. A non-success status returns
 * FeatureErrorResult with the parsed error Feature, or null. Any exception returns
 * ApiErrorResult5, and writes already done by earlier steps are not undone.
 */
package app.parking2

import androidx.core.content.edit
import app.di.OfferRepository
import app.di.TicketRepository
import app.logging.AppLogger
import app.network3.BrireZaApi
import app.parking.FeatureManager
import app.parking.UserPrefs
import app.zalrelor.ui2.FeatureFormatter
import app.zalrelor.ui2.TicketMapper
import com.google.gson.Gson
import com.belrimex.brireza.models.Feature
import com.belrimex.brireza.models.FeatureResponse
import com.belrimex.brireza.models.MobileDashboard

class MobileDashboardRepository internal constructor(
    private val deviceAuthParkingApi: BrireZaApi,
    private val ticketStore: TicketRepository,
    private val offerStore: OfferRepository,
    private val featureManager: FeatureManager,
) : BaseUseCase(0, false) {
    suspend operator fun invoke(): Any {
        try {
            val response = deviceAuthParkingApi.getMobileDashboard()
            if (!response.raw().isSuccessful) {
                // If the error body is missing or is not valid Feature JSON, feature is null, and
                // the log shows null.
                val feature = response.errorBody()?.string()?.let { errorBody ->
                    try {
                        Gson().fromJson(errorBody, Feature::class.java)
                    } catch (e: java.lang.Exception) {
                        AppLogger.logger.error(e, "Error parsing error")
                        null
                    }
                }
                AppLogger.logger.warn("Failed to fetch mobile dashboard: ${feature?.let { FeatureFormatter.format(it) }}")
                return FeatureErrorResult(feature)
            }
            AppLogger.logger.debug("Successfully fetched dashboard")
            // A successful status with an empty body is still a failure, and nothing is saved.
            val dashboardResponse =
                response.body() ?: return FeatureErrorResult(null)

            saveActiveOsp(dashboardResponse)
            offerStore.refreshOffers(dashboardResponse.offers)

            val corp = dashboardResponse.isCorporateAccount
            // If no preferences instance is returned, the corporate flag is silently not written.
            // apply() commits in the background.
            val prefs = UserPrefs.getPreferences() // shared preferences instance
            prefs?.edit()?.let { editor ->
                editor.putBoolean("isCorporateAccount", corp)
                editor.apply()
            }
            saveFeatureFlags(dashboardResponse.features)
            return DashboardResult(dashboardResponse)
        } catch (e: Exception) {
            AppLogger.logger.report(e, "Failed to fetch mobile dashboard")
            return ApiErrorResult5(e)
        }
    }

    /**
     * Maps and hands the dashboard's active tickets to the ticket store. Each service flag is true
     * only when the activeOsp list holds that exact, case-sensitive string.
     */
    suspend fun saveActiveOsp(dashboardResponse: MobileDashboard) {
        // Store tickets
        val activeTickets = ArrayList(dashboardResponse.activeTickets.map { TicketMapper.fromDashboardTicket(it) })
        ticketStore.deleteTickets(activeTickets)
        val activeServices = dashboardResponse.activeOsp
        UserPrefs.setEasyTripOsp(activeServices.contains("EasyTrip"))
        UserPrefs.setQParkOsp(activeServices.contains("QPark"))
    }

    /**
     * Each flag is false when the list is null, has no entry with that exact name, or the entry is
     * disabled. A flag missing from the response therefore overwrites an earlier true. With
     * duplicate names, find takes the first entry. For example, a list holding only an enabled
     * entry with the second name stores false under the first key and true under the second.
     */
    fun saveFeatureFlags(features: List<FeatureResponse>?) {
        // Save Bleeper DI flag
        val isBleeperDIEnabled =
            features?.find { it.name == "Mobility Deep Integration" }?.enabled ?: false
        featureManager.prefs.edit {
            putBoolean("featureBleeperDI", isBleeperDIEnabled)
        }

        // Save Norsavex flag
        val isTicketingEnabled = features?.find { it.name == "Norsavex" }?.enabled ?: false
        featureManager.prefs.edit {
            putBoolean("featureNorsavex", isTicketingEnabled)
        }
    }
}
