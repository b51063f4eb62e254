/*
 * Starts a card-details update by building a type 3 ScaTransaction with the session token, a new
 * reference and linkedAccount as the account id.
 */
package app.di

import androidx.fragment.app.FragmentActivity
import app.payment.sca.ScaTransaction
import app.session.SessionStore

class ScaPurchaseAction(private val repo: ScaAuthRepository, private val linkedAccount: String, private val activity: FragmentActivity) {
    suspend operator fun invoke(): Any? {
        val application = SessionStore.application
        val sessionID = SessionStore.loadSessionToken() as String
        val sca = repo.createScaReference()
        // This transaction sets no amount or description, unlike the payment types 2 and 4.
        val scaTransaction = ScaTransaction(sessionToken = sessionID, transactionId = sca, type = 3, accountId = linkedAccount)
        return repo.scaClient.updateCardDetails(activity, scaTransaction)
    }
}
