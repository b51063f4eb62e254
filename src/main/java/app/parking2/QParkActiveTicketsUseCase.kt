/*
 * Fetches active QPark parking sessions and, on success, replaces the locally stored tickets with
 * them: the store is cleared first, then the new tickets are saved as entities, both on the IO
 * dispatcher. The result is TicketListResultBase with the sessions, FeatureError5 with a parsed
 * error or null, or ApiFailureResult when anything throws.
 */
package app.parking2

import logging.AppLogger
import app.di.ClearParkTicketsAction
import app.di.ParkTicketRepository
import app.di.SaveParkTicketsAction
import app.network3.BrireZaApi
import app.zalrelor.ui2.FeatureFormatter
import com.google.gson.Gson
import com.belrimex.brireza.models.Feature
import com.belrimex.brireza.models.toEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class QParkActiveTicketsUseCase(private val deviceAuthParkingApi: BrireZaApi,
                                private val qParkTicketStore: ParkTicketRepository) : ParkingSuspendBase(0, false) {

    /**
     * Set at the start of each fetch and reset in finally, so it is false again after any return
     * or exception.
     */
    var fetching: Boolean = false; private set

    suspend fun fetchActiveTickets(): TicketResult2 {
        fetching = true
        try {
            val res = deviceAuthParkingApi.getQParkActiveSessions()
            val body = res.body()
            if (res.raw().isSuccessful) {
                AppLogger.logger.info("Successfully fetched active tickets")
                return if (body != null) {
                    val tickets = body.activeParkingSession
                    // clear existing tickets
                    withContext(Dispatchers.IO) { ClearParkTicketsAction(qParkTicketStore)() }
                    // save new tickets
                    withContext(Dispatchers.IO) {
                        // Clearing runs before saving, so the store ends up holding only this
                        // response's tickets; if saving throws, the store is left empty and
                        // ApiFailureResult is returned.
                        SaveParkTicketsAction(qParkTicketStore, ArrayList(tickets.map { it.toEntity() }))() }
                    TicketListResultBase(tickets)
                }
                else FeatureError5(null)
            }

            var feature: Feature? = null
            val errorBody = res.errorBody()?.string()
            if (errorBody != null) {
                try {
                    feature = Gson().fromJson(errorBody, Feature::class.java)
                }
                catch (ex: Exception) {
                    AppLogger.logger.error(ex, "Error parsing error")
                }
            }

            AppLogger.logger.warn("Failed to fetch qpark active tickets: ${feature?.let { FeatureFormatter.format(it) }}")
            return FeatureError5(feature)
        }
        catch (ex: Exception) {
            AppLogger.logger.warn(ex, "Failed to fetch qpark active tickets")
            return ApiFailureResult(ex)
        }
        finally { fetching = false }
    }
}
