package ticket

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.briralio.StateHandlerFunction
import app.di.ScaAuthRepository
import app.extensions.observe
import app.holder.ParkingUiEvent
import app.logging.AppLogger
import app.network.BaseFragment
import app.parking.UserPrefs
import app.parking.callbacks.LoadingState
import app.parking.nav.TicketData
import app.parking.nav.TravelViewModel
import app.parking3.AddTicketToHistory
import app.parking3.ApiError
import app.parking3.CreateOopTicket
import app.parking3.CreateTicket
import app.parking3.Error
import app.parking3.FetchTicketQuote
import app.parking3.NoPassState
import app.parking3.PayOopTicketViaSca
import app.parking3.PayTicketViaSca
import app.parking3.PurchaseViewModel
import app.parking3.ShowErrorAndTryAgain
import app.parking3.TicketCreated
import app.parking3.UpdateCarText
import app.parking3.UpdateTicket
import com.belrimex.brireza.R
import com.belrimex.brireza.models.CardPayment
import com.belrimex.brireza.models.ParkingPass
import com.belrimex.brireza.models.PaymentMethod
import com.belrimex.brireza.models.TicketRequest
import com.belrimex.brireza.ui.view.BrireZaTicketMetadata
import dagger.android.support.AndroidSupportInjection
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The payment step of the parking flow, after the duration screen: shows the price of the chosen
 * ticket ([ticketData], set by the screen that opens this one) and buys it through
 * PurchaseViewModel, with the card stored on the account or, for once-off parkers, a card entered
 * once on the payment page. Quote states go to StateHandlerFunction 19, payment events to 20.
 */
class TicketPaymentFragment : BaseFragment(R.layout.fragment_ticket_payment), PaymentHost {

    @Inject
    lateinit var scaStore: ScaAuthRepository

    var binding: TicketPaymentBinding? = null
    var ticketData: TicketData? = null
    var termsRequired: Boolean = false
    var onTicketPaid: ((ParkingPass) -> Unit)? = null

    /** Payments start on the main thread; the card page itself is opened on IO by payTicket. */
    val dispatcher: CoroutineDispatcher = Dispatchers.Main

    val sharedViewModel by activityViewModels<TravelViewModel> { viewModelFactory }
    val purchaseViewModel by viewModels<PurchaseViewModel> { viewModelFactory }
    val tracker by lazy { TicketPaymentTracker(purchaseViewModel.analytics) }

    /** The stored-card ticket confirmed by the user, sent once the card page has answered. */
    private var pendingRequest: TicketRequest? = null
    /** The option (park now or pre-paid) of a once-off ticket being paid. */
    private var pendingOption: String = ""

    private val quoteHandler = StateHandlerFunction(
        1, this, TicketPaymentFragment::class.java, "onQuoteState", "onQuoteState(Lticket/TicketQuoteState;)V", 0, 19
    )
    private val eventHandler = StateHandlerFunction(
        1, this, TicketPaymentFragment::class.java, "onPaymentEvent", "onPaymentEvent(Lticket/TicketPaymentEvent;)V", 0, 20
    )

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = TicketPaymentBinding.bind(view)
        resetPayButton()
        ticketData?.let {
            purchaseViewModel.handleAction(
                FetchTicketQuote(it, sharedViewModel.zoneSelectionState.value?.name, sharedViewModel.selectedTabName)
            )
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        observe(purchaseViewModel.effects, ::onPurchaseEffect)
        observe(purchaseViewModel.uiState, ::onPurchaseState)
    }

    /** The host showing the price: the hosting screen when it is one, else this screen's own views. */
    fun paymentHost(): PaymentHost? {
        if (binding == null) return null
        return parentFragment as? PaymentHost ?: activity as? PaymentHost ?: this
    }

    override fun showQuote(amount: String, reference: String, description: String) {
        binding?.let {
            it.amountText.text = amount
            it.descriptionText.text = description
        }
    }

    override fun clearQuote() {
        binding?.let {
            it.amountText.text = ""
            it.descriptionText.text = ""
        }
    }

    fun showTerms(required: Boolean) {
        binding?.termsCheck?.visibility = if (required) View.VISIBLE else View.GONE
    }

    fun postAction(action: Runnable) {
        view?.post(action)
    }

    fun setPayEnabled(enabled: Boolean) {
        binding?.payButton?.isEnabled = enabled
    }

    fun resetPayButton() {
        binding?.payButton?.let {
            it.isEnabled = false
            it.text = getString(R.string.pay_now)
        }
    }

    /**
     * The pay button of the quote [reference]. A quote replaced meanwhile (another ticket chosen)
     * is not paid; terms that must be accepted are checked first.
     */
    fun onPayClicked(reference: String) {
        if (reference != purchaseViewModel.requestId) return
        if (termsRequired && binding?.termsCheck?.isChecked != true) {
            showErrorPair(R.string.error_title_general, R.string.accept_terms_error)
            return
        }
        setPayEnabled(false)
        purchaseViewModel.handleAction(
            CreateTicket(
                sharedViewModel.zoneSelectionState.value?.name,
                sharedViewModel.selectedLatLng,
                sharedViewModel.selectedTabName,
                null
            )
        )
    }

    /** The user confirmed the stored-card payment of [ticketRequest]. */
    fun onPaymentConfirmed(amount: Double, ticketRequest: TicketRequest) {
        pendingRequest = ticketRequest
        eventHandler(StartTicketPayment(ticketRequest.ticketTypeName ?: "", ticketRequest.zoneName, amount, PaymentMethod.Card))
    }

    /**
     * Takes the card payment of [amount] for ticket type [ticketId] in zone [reference], then
     * sends the ticket: a confirmed ticket with the stored card, else a once-off card payment.
     */
    suspend fun payTicket(ticketId: String, reference: String, amount: Double, paymentMethod: PaymentMethod) {
        val note = if (ticketId.isEmpty()) reference else "$ticketId, $reference"
        try {
            val activity = requireActivity()
            val request = pendingRequest
            if (request != null) {
                pendingRequest = null
                val response = withContext(Dispatchers.IO) { scaStore.startDashboardPay(amount, note, activity) }
                val transferRef = response.bankTransferRef
                if (transferRef == null) {
                    AppLogger.logger.warn("Failed to create ticket: SCA bankTransferRef was null")
                    eventHandler(TicketPaymentDeclined(null))
                    return
                }
                purchaseViewModel.handleAction(
                    CreateTicket(
                        reference,
                        sharedViewModel.selectedLatLng,
                        sharedViewModel.selectedTabName,
                        request.copy(paymentMethod = paymentMethod, cardPayment = CardPayment(transferRef, response.hostTransId))
                    )
                )
            } else {
                val response = withContext(Dispatchers.IO) { scaStore.startParkingPay(amount, note, activity) }
                purchaseViewModel.handleAction(CreateOopTicket(response, reference, pendingOption))
            }
        } catch (e: Exception) {
            AppLogger.logger.error(e, "Failed to complete SCA payment")
            eventHandler(TicketPaymentDeclined(null))
        }
    }

    /** The quote and vehicle of the purchase, as this screen shows them. */
    private fun onPurchaseEffect(effect: Any?) {
        when (effect) {
            is UpdateTicket -> quoteHandler(
                TicketQuoteReady(
                    formatAmount(effect.parkingCost),
                    purchaseViewModel.requestId,
                    "${effect.startTime} - ${effect.endTime}",
                    UserPrefs.isPhoneOnly()
                )
            )
            // The plate, followed by the vehicle's name when it has one.
            is UpdateCarText -> quoteHandler(
                TicketMetadataLoaded(
                    getString(R.string.vehicle_reg),
                    if (effect.label.isEmpty()) effect.registration else "${effect.registration} - ${effect.label}"
                )
            )
            ParkingUiEvent.QUOTE_UNAVAILABLE -> quoteHandler(TicketQuoteCleared)
        }
    }

    /** The purchase as payment events. */
    private fun onPurchaseState(state: Any?) {
        when (state) {
            is LoadingState -> eventHandler(TicketPaymentLoading(state.loading))
            is PayTicketViaSca -> eventHandler(ConfirmTicketPayment(state.parkingCost, state.ticketRequest))
            is PayOopTicketViaSca -> {
                pendingRequest = null
                pendingOption = state.parkingOption
                eventHandler(StartTicketPayment(state.ticketTypeName ?: "", state.zoneName ?: "", state.parkingCost, PaymentMethod.Card))
            }
            is TicketCreated -> {
                purchaseViewModel.handleAction(AddTicketToHistory(sharedViewModel.selectedAuthority))
                eventHandler(TicketPaid(state.parkingPass))
            }
            is Error -> eventHandler(TicketPaymentFailed(state.error))
            is ShowErrorAndTryAgain -> eventHandler(TicketPaymentDeclined(state.error))
            is ApiError -> eventHandler(TicketPaymentNetworkError(state.exception))
            NoPassState -> eventHandler(TicketPaymentUnavailable)
        }
    }
}
