package ticket

import com.belrimex.brireza.models.Feature
import com.belrimex.brireza.models.ParkingPass
import com.belrimex.brireza.models.PaymentMethod
import com.belrimex.brireza.models.TicketRequest

/** The steps of paying for a ticket (StateHandlerFunction 20). */
sealed class TicketPaymentEvent

/** The ticket is bought; [result] is the pass to show. */
class TicketPaid(val result: ParkingPass) : TicketPaymentEvent() {
    override fun toString(): String = "TicketPaid(result=$result)"
}

/** The ticket needs a card payment of [amount]: the user confirms it before the card page opens. */
class ConfirmTicketPayment(val amount: Double, val ticketRequest: TicketRequest) : TicketPaymentEvent() {
    override fun toString(): String = "ConfirmTicketPayment(amount=$amount, ticketRequest=$ticketRequest)"
}

/**
 * Opens the card page for [amount]: [ticketId] is the ticket type (empty for an hourly stay),
 * [reference] the zone, [paymentMethod] how the ticket is paid.
 */
class StartTicketPayment(
    val ticketId: String,
    val reference: String,
    val amount: Double,
    val paymentMethod: PaymentMethod
) : TicketPaymentEvent() {
    override fun toString(): String =
        "StartTicketPayment(ticketId=$ticketId, reference=$reference, amount=$amount, paymentMethod=$paymentMethod)"
}

class TicketPaymentLoading(val isLoading: Boolean) : TicketPaymentEvent() {
    override fun toString(): String = "TicketPaymentLoading(isLoading=$isLoading)"
}

/** The request did not reach the backend or failed there. */
class TicketPaymentNetworkError(val error: Throwable) : TicketPaymentEvent() {
    override fun toString(): String = "TicketPaymentNetworkError(error=$error)"
}

/** The backend refused the ticket. */
class TicketPaymentFailed(val feature: Feature?) : TicketPaymentEvent() {
    override fun toString(): String = "TicketPaymentFailed(feature=$feature)"
}

/** The payment was not taken; the user may try again. */
class TicketPaymentDeclined(val feature: Feature?) : TicketPaymentEvent() {
    override fun toString(): String = "TicketPaymentDeclined(feature=$feature)"
}

/** The ticket request was taken but no ticket came back: nothing was bought. */
object TicketPaymentUnavailable : TicketPaymentEvent() {
    override fun toString(): String = "TicketPaymentUnavailable"
}
