/*
 * Runs the ticket purchase flow. The screen sends Action2 values to handleAction, which starts
 * coroutines in viewModelScope for quotes, purchases and history saves, and handles vehicle
 * actions inline. A FetchTicketQuote stores its ticketData and a fresh requestId and replaces any
 * running quote, so it should precede CreateTicket, whose phone-only path also needs parkingCost
 * set. Results reach the screen through uiState and effects, and the companion helpers build a
 * ParkingPass and log Firebase purchase events.
 */
package app.parking3

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.di.TicketRepository
import app.di.VehicleRepository
import app.network.BaseViewModel
import app.parking.SingleEventLiveData
import app.parking.UserPrefs
import app.parking.callbacks.Action2
import app.parking.nav.TicketData as ParkingPass2
import app.parking2.CreateTicketUseCase
import app.parking2.CreateUnregisteredTicketUseCase
import app.parking2.DeviceTicketQuoteFetcher
import com.google.firebase.analytics.FirebaseAnalytics
import com.belrimex.brireza.models.ParkingPass
import com.belrimex.brireza.models.TicketRegistered
import com.belrimex.brireza.models.TicketUnregisteredResponse
import java.util.UUID
import kotlin.text.isBlank
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class PurchaseViewModel(
    val fetchTicketQuoteUseCase: DeviceTicketQuoteFetcher,
    val createTicketUseCase: CreateTicketUseCase,
    val createTicketUnregisteredUseCase: CreateUnregisteredTicketUseCase,
    val vehiclesStore: VehicleRepository,
    val ticketStore: TicketRepository,
    val analytics: FirebaseAnalytics,
) : BaseViewModel()
{
    /**
     * Created lazily on first access; the phone-only CreateTicket path posts its
     * PayOopTicketViaSca here.
     */
    val uiState: SingleEventLiveData<Any?> by lazy { SingleEventLiveData<Any?>() }
    /**
     * Receives UpdateCarText on ClearEffect; MutableLiveData.setValue means that action must be
     * handled on the main thread.
     */
    val effects: MutableLiveData<Any?> by lazy { MutableLiveData<Any?>() }

    /**
     * Random per view model instance and also the first requestId, so a purchase made before any
     * quote is sent with this id.
     */
    val id: String = UUID.randomUUID().toString()
    /**
     * Only the quote job is kept here; purchase and history coroutines are not tracked, so a new
     * quote never cancels them.
     */
    var pendingJob: Job? = null
    var registeredTicket: TicketRegistered? = null
    var unregisteredTicket: TicketUnregisteredResponse? = null
    /**
     * Read by the phone-only CreateTicket path; while it is null, that path emits nothing.
     */
    var parkingCost: Double? = null
    /**
     * Starts empty and is replaced by each FetchTicketQuote. Its zone is used as the ticket type
     * name for PayOopTicketViaSca, but as the zone name in the companion's buildParkingPass.
     */
    var ticketData: ParkingPass2 = ParkingPass2()

    /**
     * Sent as Pz-RequestId with the ticket purchase, so that the backend can tell a retried
     * request from a new purchase: one id per purchase attempt. It is renewed with every new quote
     * (another ticket is chosen) and kept while the same purchase is retried.
     */
    var requestId: String = id
        private set



    /**
     * Dispatches by action type, and coroutines in viewModelScope end with the view model. Any
     * Action2 without a branch throws NoWhenBranchMatchedException.
     */
    fun handleAction(action: Action2) {
        when (action) {
            is FetchTicketQuote -> {
                ticketData = action.ticketData
                // another ticket is about to be bought: a new purchase attempt
                requestId = UUID.randomUUID().toString()
                // a new quote request replaces the one still running
                pendingJob?.cancel(null)
                pendingJob = viewModelScope.launch(
                    block = { fetchTicketQuote(this@PurchaseViewModel, action.ticketData, action.zoneName, action.selectedParkingOption) }
                )
            }
            is CreateOopTicket -> {
                // Not stored in pendingJob, so two quick CreateOopTicket actions run two
                // submissions side by side.
                viewModelScope.launch(
                    block = { submitUnregisteredTicket(this@PurchaseViewModel, action.zoneName, action.parkingOption, action.scaResponse) }
                )
            }
            is CreateTicket -> {
                // For phone-only users no request is sent here; the screen gets PayOopTicketViaSca
                // with the quoted cost, and location and ticketRequest go unused.
                val shouldSkipSCA = UserPrefs.isPhoneOnly()
                val zoneName = action.zoneName
                val selectedParkingOption = action.selectedParkingOption

                if (shouldSkipSCA) {
                    parkingCost?.let { payParkingCost ->
                        uiState.setValue(PayOopTicketViaSca(
                            parkingCost = payParkingCost.toDouble(),
                            zoneName = zoneName,
                            ticketTypeName = ticketData.zone,
                            parkingOption = selectedParkingOption,
                        ))
                    }
                } else {
                    // Other users submit the registered ticket with location and ticketRequest as
                    // given, either of which may be null.
                    viewModelScope.launch(
                        block = { submitRegisteredTicket(this@PurchaseViewModel, action.zoneName, action.location, selectedParkingOption, action.ticketRequest) }
                    )
                }
            }
            is UpdateDefaultVehicle -> {
                // Plates are compared exactly; a registration with no equal plate deletes nothing,
                // and only the first match is removed.
                vehiclesStore.getMotoristVehicles().find { it.vehiclePlate == action.registration }?.let { vehicle ->
                    vehiclesStore.deleteVehicle(vehicle.vehicleId)
                }
            }
            // ClearEffect is an object matched by equality; with no current vehicle nothing is
            // posted.
            ClearEffect -> {
                vehiclesStore.getVehicle()?.let {
                    effects.setValue(UpdateCarText(it.vehiclePlate, it.vehicleLabel))
                }
            }
            is AddTicketToHistory -> {
                // Runs on Dispatchers.IO so that saving the record stays off the main thread.
                viewModelScope.launch(
                    Dispatchers.IO,
                    block = { saveTicketRecord(this@PurchaseViewModel, action.authorityFromList) }
                )
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * The pass shown once a ticket is bought (TicketCreated): the ticket's zone, times and cost as
     * the backend confirmed them, for the current vehicle, with the ticket type of the quoted ticket (none
     * for an hourly stay).
     */
    fun buildParkingPass(zoneName: String, parkingCost: Double, ticketStartTime: String, ticketEndTime: String): ParkingPass =
        ParkingPass(
            // a ticket bought to start on a later day is pending until then
            status = if (ticketData.isActive()) ParkingPass.PassStatus.PENDING else ParkingPass.PassStatus.ACTIVE,
            ticketTypeName = ticketData.zone,
            zoneName = zoneName,
            vehicleReg = vehiclesStore.getVehicle()?.vehiclePlate,
            parkingStart = ticketStartTime,
            parkingEnd = ticketEndTime,
            amount = parkingCost
        )

    /**
     * Logs the purchase events of a bought ticket (see the companion's logPurchaseEvents).
     */
    fun logPurchaseEvents(
        ticketNumber: Int,
        userType: String,
        parkingCost: Double,
        parkingOption: String,
        ticketTypeName: String,
        zoneName: String
    ) = logPurchaseEvents(this, ticketNumber, userType, parkingCost, parkingOption, ticketTypeName, zoneName)

     companion object {


        // Fills only zoneName, vehicleReg, ticketTypeName and amount, using empty strings for a
        // missing zone or vehicle; for example, with no vehicle selected, vehicleReg is "".
        fun buildParkingPass(
            viewModel: PurchaseViewModel,
            userType: String,
            ticketCost: Double,
            selectedParkingOption: String,
            parkingTypeName: String
        ): ParkingPass {
            return ParkingPass(
                zoneName = viewModel.ticketData.zone ?: "",
                vehicleReg = viewModel.vehiclesStore.getVehicle()?.vehiclePlate ?: "",
                ticketTypeName = parkingTypeName,
                amount = ticketCost,
            )
        }

        // Logs one purchase event followed by two or three join_group events for the same ticket.
        fun logPurchaseEvents(
            viewModel: PurchaseViewModel,
            ticketId: Int,
            userType: String,
            cost: Double,
            selectedParkingOption: String,
            parkingTypeName: String,
            zoneName: String
        ) {
            val bundle = Bundle()
            bundle.putInt("ticket_id", ticketId)
            bundle.putString("user_type", userType)
            bundle.putDouble("parking_cost", cost)
            // A blank type name marks an hourly stay, so "" or "  " is logged as Hourly.
            bundle.putString(
                "parking_type_name", if (parkingTypeName.isBlank()) {
                    "Hourly"
                } else {
                    parkingTypeName
                }
            )
            bundle.putString("device_type", "Android")
            // Blank zone names get a placeholder here, but the group id below uses the raw name,
            // so "" gives zone_.
            bundle.putString("zone", if (zoneName.isBlank()) "Zone name not provided" else zoneName)

            // Firebase's standard purchase event reads revenue from currency and value, so the
            // cost is repeated here with EUR.
            bundle.putString("currency", "EUR")
            bundle.putDouble("value", cost)
            // Only the exact string PrePaid maps to pre_paid; any other option, including a
            // different case, is logged as park_now.
            if (selectedParkingOption == "PrePaid") {
                bundle.putString("parking_option", "pre_paid")
            } else {
                bundle.putString("parking_option", "park_now")
            }

            viewModel.analytics.logEvent("purchase", bundle)

            val zoneBundle = Bundle()
            zoneBundle.putString("group_id", "zone_" + zoneName)
            viewModel.analytics.logEvent("join_group", zoneBundle)

            val onStreetBundle = Bundle()
            // Every purchase joins on_street, whatever the zone or option.
            onStreetBundle.putString("group_id", "on_street")
            viewModel.analytics.logEvent("join_group", onStreetBundle)

            // Uses isNotEmpty rather than isBlank, so a whitespace-only type name is logged as
            // Hourly above yet still joins multi_day_parking.
            if (parkingTypeName.isNotEmpty()) {
                val multiDayParkingBundle = Bundle()
                multiDayParkingBundle.putString("group_id", "multi_day_parking")
                viewModel.analytics.logEvent("join_group", multiDayParkingBundle)
            }

        }


    }
}
