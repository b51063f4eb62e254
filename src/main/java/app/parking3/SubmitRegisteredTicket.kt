/*
 * Submits a ticket purchase for a registered user through the view model's createTicketUseCase and
 * maps the outcome to UI state. The TicketParams take their cost from the earlier quote and use
 * the view model's requestId. On success the ticket is kept as viewModel.registeredTicket for
 * saveTicketRecord, purchase analytics are logged and a parking pass is shown.
 */
package app.parking3

import app.parking.callbacks.LoadingState
import app.parking.UserPrefs
import app.parking2.ApiFailure
import app.parking2.ReadyState
import app.parking2.ScaPaymentRequired
import app.parking2.TicketCreated2
import app.parking2.TicketFailure
import app.parking2.TicketParams
import com.google.android.gms.maps.model.LatLng
import com.belrimex.brireza.models.TicketRequest

/**
 * paymentOption is passed on as the session token, and ticketRequest may be null.
 */
suspend fun submitRegisteredTicket(
    viewModel: PurchaseViewModel,
    paymentOption: String?,
    location: LatLng?,
    paymentType: String,
    ticketRequest: TicketRequest?,
) {
    viewModel.uiState.value = LoadingState(loading = true)
    val ticketParams = TicketParams(
        ticketData = viewModel.ticketData,
        sessionToken = paymentOption,
        location = location,
        paymentType = paymentType,
        ticketRequest = ticketRequest,
        requestId = viewModel.requestId,
        parkingCost = viewModel.parkingCost
    )
    // The params must be set before createTicket(), which reads them from the use case.
    viewModel.createTicketUseCase.ticketParams = ticketParams
    val state = viewModel.createTicketUseCase.createTicket()
    when (state) {
        is TicketCreated2 -> {
            viewModel.registeredTicket = state.ticketRegistered
            // userType is account_holder when UserPrefs reports a registered user, otherwise
            // motorist.
            viewModel.logPurchaseEvents(
                ticketNumber = state.ticketRegistered.ticketId,
                userType = if (UserPrefs.isRegistered()) "account_holder" else "motorist",
                parkingCost = state.ticketRegistered.parkingCost,
                parkingOption = state.ticketRegistered.parkingOption ?: "",
                ticketTypeName = state.ticketRegistered.ticketTypeName ?: "",
                zoneName = state.ticketRegistered.zoneName
            )
            viewModel.uiState.value = TicketCreated(
                viewModel.buildParkingPass(
                    zoneName = state.ticketRegistered.zoneName ,
                    parkingCost = state.ticketRegistered.parkingCost,
                    ticketStartTime = state.ticketRegistered.ticketStartTime,
                    ticketEndTime = state.ticketRegistered.ticketEndTime
                )
            )
        }
        is ReadyState -> {
            viewModel.uiState.value = app.parking3.NoPassState
        }
        is ScaPaymentRequired -> {
            // An SCA payment needs a further step, so the cost and request from the result are
            // passed on to the UI.
            viewModel.uiState.value = app.parking3.PayTicketViaSca(parkingCost = state.parkingCost, ticketRequest = state.request)
        }
        is TicketFailure -> {
            viewModel.uiState.value = app.parking3.Error(error = state.error)
        }
        is ApiFailure -> {
            viewModel.uiState.value = app.parking3.ApiError(
                exception = state.exception
            )
        }
    }

    // Runs after every branch, so the outcome state set above is followed by a loading=false
    // state.
    viewModel.uiState.value = LoadingState(loading = false)
}
