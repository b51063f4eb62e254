package app.parking.callbacks

import retrofit2.Response

/**
 * The cancel request of a pass: asks the server to cancel the ticket of the pass the page shows
 * (A.cancelTicket with the pass's transaction id, see transactionLookup).
 */
class CancelRequestLambda(private val fragment: PassDetailsFragment) {

    suspend operator fun invoke(): Response<Unit> = fragment.transactionLookup()
}
