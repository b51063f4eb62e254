/*
 * Creates a ticket for an unregistered user after card payment, using
 * createTicketUnregisteredUseCase on the IO dispatcher. The request repeats the quote rules of
 * fetchTicketQuote for parking option, SMS reminder and start time. It adds the phone number, the
 * plate validation status and the card payment references. On success the ticket becomes
 * viewModel.unregisteredTicket for saveTicketRecord, and a parking pass is shown.
 */
package app.parking3

import app.parking.callbacks.LoadingState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.parking.UserPrefs
import app.parking2.CreateTicketLambda
import app.parking2.FeatureFailure
import app.parking2.TicketCreated
import app.parking2.TicketCreationError
import app.parking2.TicketRequestParams
import app.payment.sca2.BelrimexScaResponse
import com.belrimex.brireza.models.Duration
import com.belrimex.brireza.models.TicketUnregisteredRequest

suspend fun submitUnregisteredTicket(
    viewModel: PurchaseViewModel,
    paymentOption: String?,
    paymentType: String,
    cardDetails: BelrimexScaResponse,
) {
    viewModel.uiState.value = LoadingState(loading = true)
    val vehicle = viewModel.vehiclesStore.getVehicle()
    // A zone-based session sends duration 0 instead of the null the quote uses. Otherwise the
    // session duration, such as 60, is used as it is.
    val duration = Duration(duration = if (viewModel.ticketData.zone != null) 0 else viewModel.ticketData.duration)
    // calculatedCost falls back to 0.0 when no quote cost was stored. The card references and the
    // last four digits come from the SCA response.
    val ticketRequest = TicketUnregisteredRequest(
            duration = duration,
            zoneName = paymentOption ?: "",
            calculatedCost = viewModel.parkingCost ?:0.0,
            numberPlate = vehicle?.vehiclePlate ?: "",
            phoneNumber = UserPrefs.getPhoneNumber() ?:"",
            parkingOption = if (viewModel.ticketData.isActive()) "PrePaid" else paymentType,
            plateValidationStatus = vehicle?.validationStatus ?: "",
            ticketTypeName = viewModel.ticketData.zone,
            ticketStartTime = viewModel.ticketData.formatEndDate(),
            gpgRef = cardDetails.reqTransId,
            gpgHostId = cardDetails.hostTransId,
            smsReminder = if (viewModel.ticketData.renewable) false else UserPrefs.isSmsReminderEnabled(),
            cardLastFourDigits = cardDetails.lastFourDigits
        )

    val createTicketParams = TicketRequestParams(ticketRequest = ticketRequest, requestId = viewModel.requestId)
    viewModel.createTicketUnregisteredUseCase.requestParams = createTicketParams

    // The use case reads the requestParams set just above, so that assignment has to come first.
    val feature = withContext(
        Dispatchers.IO,
        CreateTicketLambda(viewModel.createTicketUnregisteredUseCase)
    )

    when (feature) {
        is TicketCreated -> {
            // A null ticket leaves the state unchanged apart from turning loading off.
            feature.ticket?.let{
                viewModel.unregisteredTicket = it
                // ticketNumber is logged as 0, with user type oop.
                viewModel.logPurchaseEvents(
                    ticketNumber = 0,
                    userType = "oop",
                    parkingCost = it.parkingCost,
                    parkingOption = if (viewModel.ticketData.isActive()) "PrePaid" else paymentType,
                    ticketTypeName = viewModel.ticketData.zone ?: "",
                    zoneName = it.zoneName
                )
                viewModel.uiState.value = app.parking3.TicketCreated(
                    viewModel.buildParkingPass(
                        zoneName = it.zoneName,
                        parkingCost = it.parkingCost,
                        ticketStartTime = it.ticketStartTime,
                        ticketEndTime = it.ticketEndTime
                    )
                )
            }
            viewModel.uiState.value = LoadingState(loading = false)
        }
        is FeatureFailure -> {
            // The failure branches leave their error state as the last value, with no
            // loading=false update.
            viewModel.uiState.value = Error(error = feature.error)
        }
        is TicketCreationError -> {
            viewModel.uiState.value = app.parking3.ApiError(exception = feature.exception)
        }
    }
}
