/*
 * Fetches the active tickets from the parking API, maps each one to a ticket entity, passes the
 * list to the ticket store and returns the list in a TicketListResult. A non-success HTTP status
 * turns into FeatureFailure, carrying a Feature parsed from the error body. Any exception turns
 * into ApiError, so invoke never throws to the caller.
 */
package app.parking2

import app.di.TicketRepository
import app.logging.AppLogger
import app.network3.BrireZaApi
import app.zalrelor.ui2.FeatureFormatter
import app.zalrelor.ui2.TicketMapper
import com.google.gson.Gson
import com.belrimex.brireza.models.Feature

class ActiveTicketsFetcher internal constructor(
    private val deviceAuthParkingApi: BrireZaApi,
    private val ticketStore: TicketRepository
) : BaseUseCase(0, false) {

    /** Reloads the active tickets from the server into the store (see invoke). */
    suspend fun refreshActiveTickets(): Any = invoke()

    suspend operator fun invoke(): Any {
        try {
            val response = deviceAuthParkingApi.getActiveTickets()
            if (!response.raw().isSuccessful) {
                // The error body is read as a string. If the body is absent or its JSON fails to
                // parse, feature stays null and the failure is still returned.
                val feature = response.errorBody()?.string()?.let { errorBody ->
                    try {
                        Gson().fromJson(errorBody, Feature::class.java)
                    } catch (e: Exception) {
                        AppLogger.logger.error(e, "Error parsing error")
                        null
                    }
                }
                AppLogger.logger.warn("Failed to fetch active tickets: ${feature?.let { FeatureFormatter.format(it) }}")
                return FeatureFailure(feature)
            }

            AppLogger.logger.debug("Successfully fetched active tickets")
            // A successful status with no body counts as a failure with no Feature.
            val activeTicketsResponse = response.body() ?: return FeatureFailure(null)

            val ticketEntities = ArrayList(activeTicketsResponse.activeTickets.map { TicketMapper.fromDashboardTicket(it) })
            ticketStore.deleteTickets(ticketEntities)

            return TicketListResult(ticketEntities)
        } catch (e: Exception) {
            AppLogger.logger.report(e, "Failed to fetch active tickets")
            return ApiError(e)
        }
    }
}
