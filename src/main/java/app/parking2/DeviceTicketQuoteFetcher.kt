/*
 * Asks the device API to create a registered or unregistered parking ticket from a TicketQuote and
 * maps the reply to an ApiErrorResult4. Both fetch methods follow the same steps. They make the
 * request, returning ApiError2 if it throws, and then check the HTTP status. A success wraps the
 * body, and an error status parses the error body into a Feature for ErrorResult. quoteParams
 * stores the next quote in the params state shared through ApiCallBase.
 */
package app.parking2

import app.network3.BrireZaApi
import app.zalrelor.ui2.FeatureFormatter
import retrofit2.Response as ApiResponse
import com.google.gson.Gson
import com.belrimex.brireza.models.Feature
import com.belrimex.brireza.models.TicketQuote
import com.belrimex.brireza.models.TicketRegistered
import com.belrimex.brireza.models.TicketUnregistered
import logging.AppLogger

class DeviceTicketQuoteFetcher(private val deviceApi: BrireZaApi) : ApiCallBase() {

    /** The quote that AssetLoadLambda fetches next; the caller sets it before each run. */
    var quoteParams: TicketQuoteParams?
        get() = params as TicketQuoteParams?
        set(value) {
            // Writes the base class's params, which the getter reads back with a nullable cast, so
            // any other params type makes the getter throw.
            params = value
        }

    /**
     * Sends the quote's seven fields to createRegisteredTicket. Returns TicketQuote2 with the body
     * on success, ErrorResult on an error status, or ApiError2 when the call or reading the reply
     * throws.
     */
    suspend fun fetchRegisteredQuote(quote: TicketQuote): ApiErrorResult4 {
        val responseRegistered: ApiResponse<TicketRegistered>

        // The request has its own try so that a network exception returns at once.
        // responseRegistered is assigned only when the call succeeds.
        try {
            responseRegistered = deviceApi.createRegisteredTicket(
                quote.duration,
                quote.zoneName,
                quote.smsReminder,
                quote.numberPlate,
                quote.parkingOption,
                quote.ticketTypeName,
                quote.ticketStartDateTimeUtc
            )
        } catch (e: Exception) {
            AppLogger.logger.warn(e, "Failed to fetch unregistered ticket quote")
            return ApiError2(e)
        }

        return try {
            if (responseRegistered.raw().isSuccessful) {
                AppLogger.logger.info("Successfully fetched vehicles")
                // Retrofit's body() is nullable, so TicketQuote2 may receive null even on success.
                TicketQuote2(responseRegistered.body())
            } else {
                // Reading the error body can throw an IOException, and the outer catch turns that
                // into ApiError2.
                val errorBodyStr = responseRegistered.errorBody()?.string()
                val resp: Feature? = errorBodyStr?.let {
                    try {
                        // A body that is not valid Feature JSON is logged and becomes null, so
                        // ErrorResult(null) covers both a missing and an unreadable body.
                        Gson().fromJson(it, Feature::class.java)
                    } catch (e: Exception) {
                        AppLogger.logger.error(e, "Error parsing error")
                        null
                    }
                }

                // When resp is null, the string template prints null instead of a formatted
                // Feature.
                AppLogger.logger.warn(
                    "Failed to fetch unregistered ticket quote: ${
                        resp?.let { FeatureFormatter.format(it) }
                    }"
                )
                ErrorResult(resp)
            }
        } catch (e: Exception) {
            AppLogger.logger.warn(e, "Failed to fetch unregistered ticket quote")
            ApiError2(e)
        }
    }
    /**
     * Follows the same steps as fetchRegisteredQuote but calls createUnregisteredTicket and wraps
     * a successful body in TicketQuoteUnregistered.
     */
    suspend fun fetchUnregisteredQuote(quote: TicketQuote): ApiErrorResult4 {
        val responseUnregistered: ApiResponse<TicketUnregistered>
        try {
            responseUnregistered = deviceApi.createUnregisteredTicket(
                quote.duration,
                quote.zoneName,
                quote.smsReminder,
                quote.numberPlate,
                quote.parkingOption,
                quote.ticketTypeName,
                quote.ticketStartDateTimeUtc
            )
        } catch (e: Exception) {
            AppLogger.logger.warn(e, "Failed to fetch unregistered ticket quote")
            return ApiError2(e)
        }

        return try {
            if (responseUnregistered.raw().isSuccessful) {
                AppLogger.logger.info("Successfully fetched vehicles")
                // As with the registered case, a null body is passed on unchanged.
                TicketQuoteUnregistered(responseUnregistered.body())
            } else {
                val errorBodyStr = responseUnregistered.errorBody()?.string()
                val resp: Feature? = errorBodyStr?.let {
                    try {
                        Gson().fromJson(it, Feature::class.java)
                    } catch (e: Exception) {
                        AppLogger.logger.error(e, "Error parsing error")
                        null
                    }
                }

                AppLogger.logger.warn(
                    "Failed to fetch unregistered ticket quote: ${
                        resp?.let { FeatureFormatter.format(it) }
                    }"
                )
                // The caller tells this from a thrown failure only by type: ErrorResult here,
                // ApiError2 in the catches.
                ErrorResult(resp)
            }
        } catch (e: Exception) {
            AppLogger.logger.warn(e, "Failed to fetch unregistered ticket quote")
            ApiError2(e)
        }
    }
}
