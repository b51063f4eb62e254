/*
 * Starts an account-creation flow by building a type 1 ScaTransaction from the stored session
 * token and a new reference, then passing it to createAccount.
 */
package app.di

import androidx.fragment.app.FragmentActivity
import app.payment.sca.ScaTransaction
import app.session.SessionStore

class ScaAuthRequestAction(private val repo: ScaAuthRepository, private val activity: FragmentActivity) {
    suspend operator fun invoke(): Any? {
        val application = SessionStore.application
        // The cast throws if loadSessionToken returns null.
        val sessionID = SessionStore.loadSessionToken() as String
        val sca = repo.createScaReference()
        val scaTransaction = ScaTransaction(sessionToken = sessionID, transactionId = sca, type = 1)
        return repo.scaClient.createAccount(activity, scaTransaction)
    }
}
