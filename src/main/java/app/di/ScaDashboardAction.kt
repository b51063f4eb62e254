/*
 * Pays with a stored card. It fetches the mobile dashboard, takes its GPG account id, and sends
 * storedCardPayment a type 4 ScaTransaction with the amount, note, session token and a new
 * reference.
 */
package app.di

import androidx.fragment.app.FragmentActivity
import app.payment.sca.ScaTransaction
import app.session.SessionStore
import app.payment.sca2.ScaResponse
import retrofit2.HttpException

class ScaDashboardAction(private val repo: ScaAuthRepository, private val amount: Double, private val paymentNote: String, private val activity: FragmentActivity) {
    suspend operator fun invoke(): ScaResponse {
        val response = repo.deviceAuthParkingApi.getMobileDashboard()
        // A non-2xx dashboard response aborts with HttpException before any SCA call is made.
        if (!response.isSuccessful) throw HttpException(response)
        // A missing body or a null id throws here, so storedCardPayment is never reached.
        val gpg = response.body()?.gpgAccountId ?: throw NullPointerException("GPG account ID was null")
        val application = SessionStore.application
        val sessionID = SessionStore.loadSessionToken() as String
        val sca = repo.createScaReference()
        val scaTransaction = ScaTransaction(sessionToken = sessionID, transactionId = sca, amount = amount, description = paymentNote, type = 4, accountId = gpg.toString())
        return repo.scaClient.storedCardPayment(activity, scaTransaction)
    }
}
