/*
 * Requests a price quote for a parking session and pushes the result into the PurchaseViewModel.
 * fetchTicketQuote builds a TicketQuote from the session, the vehicle store and user preferences,
 * and stores it as quoteParams on the view model's quote use case. It then runs that use case on
 * the IO dispatcher and matches the result by type. A registered or unregistered quote sets
 * viewModel.parkingCost, which the ticket submission functions read later, and emits an
 * UpdateTicket effect, while failures set an error state. FetchTicketQuote carries a session, zone
 * name and selected option as an Action2.
 */
package app.parking3

import app.holder.ParkingUiEvent
import app.parking.callbacks.LoadingState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import app.parking.UserPrefs
import app.parking.callbacks.Action2
import app.parking.nav.TicketData as ParkingPass2
import app.parking2.ApiError2
import app.parking2.AssetLoadLambda
import app.parking2.ErrorResult
import app.parking2.TicketQuote2
import app.parking2.TicketQuoteParams
import app.parking2.TicketQuoteUnregistered
import com.belrimex.brireza.models.TicketQuote

/**
 *  Fetch the parking charges from the server
 */
suspend fun fetchTicketQuote(
    viewModel: PurchaseViewModel,
    parkingSession: ParkingPass2,
    parkingOption: String?,
    paymentType: String,
) {
    // Loading is shown first, and only the two quote branches below turn it off again.
    viewModel.uiState.value = LoadingState(loading = true)
    if (parkingSession.noPass) {
        Timber.w("Failed to get ticket quote, ticket is not valid")
        viewModel.effects.value = ParkingUiEvent.QUOTE_UNAVAILABLE
        viewModel.pendingJob?.cancel(null)
    }
    // A zone-based session sends a null duration. Otherwise a duration of 60 is sent as "60" and 0
    // becomes null. SMS reminders are forced off for renewable tickets, and an active session is
    // always quoted as PrePaid.
    val ticketQuote = TicketQuote(
            // Only a positive duration is sent
            duration = (if (parkingSession.zone != null) 0 else parkingSession.duration).takeIf { it > 0 }?.toString(),
            zoneName = parkingOption ?: "",
            smsReminder = if (viewModel.ticketData.renewable) false else UserPrefs.isSmsReminderEnabled(),
            numberPlate = viewModel.vehiclesStore.getVehicle()?.vehiclePlate ?: "",
            parkingOption = if (parkingSession.isActive()) "PrePaid" else paymentType,
            ticketTypeName = parkingSession.zone,
            ticketStartDateTimeUtc = parkingSession.formatEndDate()
        )

    val ticketQuoteParams = TicketQuoteParams(ticketQuoteData = ticketQuote)
    // The use case reads these params when it runs, so they must be set before the withContext
    // call below.
    viewModel.fetchTicketQuoteUseCase.quoteParams = ticketQuoteParams

    val ticketResponse = withContext(
        Dispatchers.IO,
        AssetLoadLambda(viewModel.fetchTicketQuoteUseCase)
    )

    when (ticketResponse) {
        is TicketQuote2 -> {
            viewModel.parkingCost = ticketResponse.ticketRegistered?.parkingCost
            ticketResponse.ticketRegistered?.let{
                // The server's current SMS choice is saved locally, so the smsReminder flag of the
                // next quote follows it.
                UserPrefs.setSmsReminder(it.currentSmsReminderOption)
                viewModel.analytics.setUserProperty("sms_option", it.currentSmsReminderOption.toString())
            }
            ticketResponse.ticketRegistered?.let {
                viewModel.effects.value = UpdateTicket(
                    parkingCost = it.parkingCost,
                    startTime = it.ticketStartTime,
                    endTime = it.ticketEndTime,
                    isAllDayParking = parkingSession.renewable
                )
            }
            viewModel.uiState.value = LoadingState(loading = false)
        }
        is TicketQuoteUnregistered -> {
            viewModel.parkingCost = ticketResponse.ticket?.parkingCost
            ticketResponse.ticket?.let {
                viewModel.effects.value = UpdateTicket(
                    parkingCost = it.parkingCost,
                    startTime = it.ticketStartTime,
                    endTime = it.ticketEndTime,
                    isAllDayParking = parkingSession.renewable
                )
            }
            viewModel.uiState.value = LoadingState(loading = false)
        }
        is ErrorResult -> {
            viewModel.effects.value = ParkingUiEvent.QUOTE_UNAVAILABLE
            viewModel.uiState.value = app.parking3.ShowErrorAndTryAgain(error = ticketResponse.feature)
        }
        is ApiError2 -> {
            viewModel.uiState.value = app.parking3.ApiError(exception = ticketResponse.exception)
        }
    }
}

/**
 * Action2 holding the ticket data, an optional zone name and the selected parking option.
 */
data class FetchTicketQuote(
    val ticketData: ParkingPass2,
    val zoneName: String?,
    val selectedParkingOption: String,
) : Action2()
