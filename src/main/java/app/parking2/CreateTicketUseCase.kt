/*
 * Buys a parking ticket by building a TicketRequest from ticketParams and the default stored
 * vehicle, sending it with registerTicket under the params' requestId, and turning the outcome
 * into a result object. On success it deletes the vehicle named in the response from the vehicle
 * store and saves the returned balance into preferences. On an HTTP error it parses the error body
 * as a Feature, and service code 140018 chooses between ReadyState and PayTicketViaSca by
 * comparing the cost with a stored card minimum. ticketParams must be set before createTicket
 * runs, because its getter casts params.
 */
package app.parking2

import app.di.VehicleRepository
import app.network3.BrireZaApi
import app.parking.UserPrefs
import app.zalrelor.ui2.format
import logging.AppLogger
import com.google.gson.Gson
import com.belrimex.brireza.models.Feature
import com.belrimex.brireza.models.TicketRequest

class CreateTicketUseCase(
    private val deviceAuthParkingApi: BrireZaApi, private val vehiclesStore: VehicleRepository
) : ParkingSuspendBase(0, false) {
    /** The ticket to buy; the caller sets it before createTicket(). */
    var ticketParams: TicketParams
        get() = params as TicketParams
        set(value) {
            params = value
        }

    /** Buys the ticket in ticketParams (see execute). */
    suspend fun createTicket(): Any = execute()

    /**
     * Returns TicketCreated2, TicketFailure, ReadyState, PayTicketViaSca or ApiFailure; an
     * exception thrown while building the request, calling the API or touching the store is caught
     * below and becomes ApiFailure.
     */
    suspend fun execute(): Any {
        return try {
            val request = buildTicketRequest()
            val response = deviceAuthParkingApi.registerTicket(ticketParams.requestId, request)
            // This checks the raw HTTP status, so a successful status with an empty body still
            // reaches the null branch and yields TicketFailure(null, request).
            if (response.raw().isSuccessful) {
                val ticketCreated = response.body()
                if (ticketCreated == null) {
                    AppLogger.info("Failed to create ticket : response null")
                    TicketFailure(null, request)
                } else {
                    AppLogger.info("Successfully created ticket")
                    vehiclesStore.deleteVehicle(ticketCreated.vehicleId)
                    val balance = ticketCreated.balance.toFloat()
                    val preferences = UserPrefs.getPreferences()
                    if (preferences != null) {
                        val editor = preferences.edit()
                        // The balance is stored as a Float under "balance"; if no preferences
                        // object is available the write is skipped, but the result is still
                        // TicketCreated2.
                        editor.putFloat("balance", balance)
                        editor.apply()
                    }
                    TicketCreated2(ticketCreated)
                }
            } else {
                // A missing body or one that is not valid JSON leaves errString null, which skips
                // the 140018 check and yields TicketFailure(null, request).
                val errString: Feature? = response.errorBody()?.string()?.let {
                    try {
                        Gson().fromJson(it, Feature::class.java)
                    } catch (ex: Exception) {
                        AppLogger.warning(ex, "Error parsing error")
                        null
                    }
                }

                AppLogger.error("Failed to create ticket: ${errString?.format()}")
                // Service code 140018 sends the payment through SCA unless the cost is below the card minimum
                if (errString?.serviceCode == 140018) {
                    val cost = ticketParams.parkingCost
                    // Example: a cost of 0.50 with a stored minPayableAmountWithCard of 1.0 gives
                    // ReadyState, while a cost of 5 gives PayTicketViaSca; a missing minimum reads
                    // as 0.0.
                    if (cost != null && cost.toDouble() < (UserPrefs.getPreferences()?.getFloat(
                            "minPayableAmountWithCard", 0F
                        )?.toDouble() ?: 0.0)
                    ) ReadyState.INSTANCE else PayTicketViaSca(
                        ticketParams.parkingCost!!, request
                    )
                } else TicketFailure(errString, request)
            }
        } catch (ex: Exception) {
            AppLogger.error("Failed to create ticket")
            ApiFailure(ex)
        }
    }

    /**
     * A prebuilt ticketParams.ticketRequest is returned as is; the default vehicle is still
     * fetched first, so a missing vehicle throws even then.
     */
    fun buildTicketRequest(): TicketRequest {
        // Renewable tickets never ask for an SMS reminder; other tickets follow the user's
        // setting.
        val sendSms = if (ticketParams.ticketData.renewable) {
            false
        } else UserPrefs.isSmsReminderEnabled()
        val defaultVehicle = vehiclesStore.getVehicle()
            ?: throw NullPointerException("Default Vehicle is null")
        return ticketParams.ticketRequest ?: run {
            val data = ticketParams.ticketData
            // A zone ticket sends duration 0 with the zone as ticketTypeName, a missing location
            // sends "0.0" for both coordinates, and active ticket data forces the payment type
            // "PrePaid".
            TicketRequest(
                if (data.zone == null) data.duration else 0, ticketParams.sessionToken ?: "",
                defaultVehicle.vehicleId, defaultVehicle.vehiclePlate, sendSms,
                ticketParams.location?.latitude?.toString() ?: "0.0", ticketParams.location?.longitude?.toString() ?: "0.0",
                if (ticketParams.ticketData.isActive()) "PrePaid" else ticketParams.paymentType,
                ticketTypeName = data.zone, ticketStartTime = data.formatEndDate()
            )
        }
    }
}
