/*
 * Reads one page of ticket history from the API, or maps locally stored tickets to TicketHistory.
 * The API chosen depends on whether the user is registered. Pages hold five items. Any failure,
 * HTTP or thrown, ends as LoadingResult.INSTANCE and produces only a log entry.
 */
package app.parking2

import app.di.TicketRepository
import app.network3.BrireZaApi
import app.network3.BrireZaApi2
import app.parking.UserPrefs
import com.google.gson.Gson
import com.belrimex.brireza.models.Feature
import com.belrimex.brireza.models.TicketHistory
import logging.AppLogger

class TicketHistoryLoader internal constructor(
    private val ticketStore: TicketRepository,
    private val deviceAuthParkingApi: BrireZaApi,
    private val userAuthParkingApi: BrireZaApi2
) : ApiCallBase() {

    /** The page the next fetch reads; the caller sets it before each run. */
    var pageParams: PageParams?
        get() = params as PageParams?
        set(value) {
            // Writes into the params held by ApiCallBase; the getter casts it back, so a
            // non-PageParams value there would throw on read.
            params = value
        }

    suspend fun fetchTicketHistory(page: Int?): HistoryBase {
        // A null page reads the first page, so null and 1 fetch the same results.
        val pageIndex: Int = page ?: 1
        try {
            // Registered users read purchases through the user-authenticated API; others read
            // device ticket history.
            val response = if (UserPrefs.isRegistered()) {
                userAuthParkingApi.getPurchases(pageIndex, 5)
            } else {
                deviceAuthParkingApi.getTicketHistory(pageIndex, 5)
            }
            if (response.raw().isSuccessful) {
                // A successful response with a null body or list yields an empty HistoryItems, not
                // a failure.
                return HistoryItems(
                    response.body()?.historyList.orEmpty()
                )
            }
            // The parsed error is used only in the log message below.
            val errorJson = response.errorBody()?.string()
            val error = if (errorJson != null) {
                try {
                    Gson().fromJson(errorJson, Feature::class.java)
                } catch (e: Exception) {
                    AppLogger.warn(e, "Error parsing error")
                    null
                }
            } else {
                null
            }
            AppLogger.info("Failed to fetch ticket history from API: $error")
        } catch (e: Exception) {
            AppLogger.error(e, "Failed to fetch ticket history from API")
        }
        // Reached after both an HTTP failure and an exception, so callers cannot tell them apart.
        return LoadingResult.INSTANCE
    }

    suspend fun mapStoredTickets(): HistoryBase {
        // Each stored ticket becomes one TicketHistory. A null type becomes an empty string, and
        // the seventh argument is always null.
        return HistoryItems(ticketStore.fetchAllTickets().map { item ->
            TicketHistory(
                item.type.orEmpty(),
                item.clientName,
                item.ticketId,
                item.ticketStartTime,
                item.ticketEndTime,
                item.parkingCost,
                null,
                item.duration,
                item.ticketDurationType,
                item.vehicleId,
                item.vehicleLabel,
                item.vehiclePlate,
                item.zoneName,
                item.ticketTypeName,
                item.tripAssetName,
                item.description
            )
        })
    }
}
