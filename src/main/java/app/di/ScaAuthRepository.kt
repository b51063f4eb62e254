package app.di

import app.payment.sca2.BelrimexScaResponse
import app.network3.BrireZaApi
import app.sca.auth.ScaTokenManager
import androidx.fragment.app.FragmentActivity

class ScaAuthRepository(val scaClient: ScaTokenManager, val deviceAuthParkingApi: BrireZaApi) {

    // reference is the fixed prefix followed by the current time in milliseconds
    fun createScaReference(): String {
        val timeStamp = System.currentTimeMillis()
        // For a clock reading of 1234567 ms this gives PT-Android-SCA-1234567.
        return "PT-Android-SCA-" + timeStamp
    }

    /**
     * Opens the card-update page for this linked account (ScaPurchaseAction) and returns what the
     * page reported once the user leaves it.
     */
    suspend fun updateCard(linkedAccount: String, activity: FragmentActivity): Any? =
        ScaPurchaseAction(this, linkedAccount, activity)()

    /**
     * Pays with the card stored on the account's GPG account (ScaDashboardAction), as registered
     * users do.
     */
    suspend fun startDashboardPay(amount: Double, paymentNote: String, activity: FragmentActivity): BelrimexScaResponse =
        ScaDashboardAction(this, amount, paymentNote, activity)() as BelrimexScaResponse

    /**
     * Pays once with a card entered on the payment page (ScaPaymentAction).
     */
    suspend fun startParkingPay(amount: Double, paymentNote: String, activity: FragmentActivity): BelrimexScaResponse =
        ScaPaymentAction(this, amount, paymentNote, activity)() as BelrimexScaResponse
}
