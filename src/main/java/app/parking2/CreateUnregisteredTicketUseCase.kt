package app.parking2

import app.network3.BrireZaApi
import app.zalrelor.ui2.FeatureFormatter
import com.belrimex.brireza.models.Feature
import com.belrimex.brireza.models.TicketUnregisteredRequest
import logging.AppLogger

class CreateUnregisteredTicketUseCase(private val deviceAuthParkingApi: BrireZaApi) :
    ParkingSuspendBase(0, false) {

    /** The ticket to create; the caller sets it before CreateTicketLambda runs. */
    var requestParams: TicketRequestParams?
        get() = params as TicketRequestParams?
        set(value) {
            params = value
        }

    suspend fun createTicket(request: TicketUnregisteredRequest, requestId: String): Any {
        try {
            // requestId is passed separately from the request body.
            val ticketCreateResponse = deviceAuthParkingApi.createParkNowTicket(requestId, request)
            if (ticketCreateResponse.raw().isSuccessful) {
                AppLogger.logger.info("Successfully created ticket")
                // The body may be null even on success; TicketCreated receives it unchanged.
                return TicketCreated(ticketCreateResponse.body())
            }
            // Parses the error body into a Feature, if there is one.
            val error: Feature? = ticketCreateResponse.errorBody()?.string()?.let {
                try {
                    // A parse failure is logged and leaves error null rather than failing the
                    // call.
                    com.google.gson.Gson().fromJson(it, Feature::class.java)
                } catch (ex: Exception) {
                    AppLogger.logger.error(ex, "Error parsing error")
                    null
                }
            }
            AppLogger.logger.warn("Failed to create ticket: ${error?.let { FeatureFormatter.format(it) }}")
            // A failure status with an absent or unparsable body still returns FeatureFailure,
            // holding null.
            return FeatureFailure(error)
        } catch (ex: Exception) {
            AppLogger.logger.warn("Failed to create ticket")
            // Exceptions inside the try become ApiError, so callers get a state, not a
            // throw.
            return ApiError(ex)
        }
    }
}

/** The name the purchase screen checks a failed creation by. */
typealias TicketCreationError = ApiError
