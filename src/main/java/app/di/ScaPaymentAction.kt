/*
 * Starts a one-time card payment by building a type 2 ScaTransaction with the amount, note, stored
 * session token and a new reference, then passing it to oneTimePayment.
 */
package app.di

import androidx.fragment.app.FragmentActivity
import app.payment.sca.ScaTransaction
import app.session.SessionStore

class ScaPaymentAction(private val repo: ScaAuthRepository, private val amount: Double, private val paymentNote: String, private val activity: FragmentActivity) {
    suspend operator fun invoke(): Any? {
        val application = SessionStore.application
        // The non-null cast throws if no session token is stored.
        val sessionID = SessionStore.loadSessionToken() as String
        val sca = repo.createScaReference()
        val scaTransaction = ScaTransaction(sessionToken = sessionID, transactionId = sca, amount = amount, description = paymentNote, type = 2)
        return repo.scaClient.oneTimePayment(activity, scaTransaction)
    }
}
