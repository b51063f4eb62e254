package tags

import com.belrimex.brireza.models.Feature
import com.belrimex.brireza.models.OrderTagRequest
import com.belrimex.brireza.models.Vehicle

/**
 * How adding a tag the user already holds stands on the car park map (BriraLioFragment,
 * StateHandlerFunction 2): the form, the success view, the payment confirmation or a failure.
 */
sealed class AddTagState

/** The add-tag form replaces the car park details; [showPrompt] shows the prompt above it. */
data class AddTagFormShown(val showPrompt: Boolean) : AddTagState()

/** The tag was added: the success view is shown and the bottom bar hidden. */
object AddTagCompleted : AddTagState() {
    override fun toString(): String = "AddTagCompleted"
}

/** Adding the tag of [vehicle] must be paid for first: the user confirms the payment. */
data class AddTagPaymentRequired(val vehicle: Vehicle) : AddTagState()

/** Adding the tag failed: the generic error is shown. */
object AddTagFailed : AddTagState() {
    override fun toString(): String = "AddTagFailed"
}

/**
 * How ordering a new tag stands on the car park map (BriraLioFragment, StateHandlerFunction 3).
 */
sealed class OrderTagState

/** The order went through: the success view replaces the order form. */
object OrderTagCompleted : OrderTagState() {
    override fun toString(): String = "OrderTagCompleted"
}

/** The order of [request] must be paid for first: the user confirms the payment. */
data class OrderTagPaymentRequired(val request: OrderTagRequest) : OrderTagState()

/** The user left the payment: the generic error is shown. */
object OrderTagCancelled : OrderTagState() {
    override fun toString(): String = "OrderTagCancelled"
}

/** The alternatives offered for the order could not be loaded; [error] tells why. */
data class OrderTagAlternativesError(val error: Feature?) : OrderTagState()

/** The address search of the order form failed; [error] tells why. */
data class OrderTagSearchError(val error: Feature?) : OrderTagState()

/** The order was taken and awaits processing: the pending view replaces the order form. */
object OrderTagPending : OrderTagState() {
    override fun toString(): String = "OrderTagPending"
}

/** No tag can be ordered at the moment. */
object OrderTagUnavailable : OrderTagState() {
    override fun toString(): String = "OrderTagUnavailable"
}

/** The backend refused the order. */
object OrderTagRejected : OrderTagState() {
    override fun toString(): String = "OrderTagRejected"
}

/** The payment for the order failed. */
object OrderTagPaymentFailed : OrderTagState() {
    override fun toString(): String = "OrderTagPaymentFailed"
}

/** The order request itself failed. */
object OrderTagRequestFailed : OrderTagState() {
    override fun toString(): String = "OrderTagRequestFailed"
}
