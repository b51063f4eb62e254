package app.payment.session

/**
 * The failure side of one card-page session: the fragment showing the page reports a failure
 * through fail, which hands it to the flow waiting for the page's result.
 */
class PaymentSession(private val onFailure: (Throwable) -> Unit) {

    fun fail(error: Throwable) = onFailure(error)
}
