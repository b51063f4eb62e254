package app.zalrelor.ui2

import app.payment.sca2.BelrimexScaResponse
import com.belrimex.sca_library.model.response.BelrimexScaApiResponse
import com.belrimex.sca_library.network.exceptions.ScaError

object ResponseUtils {

    /**
     * The outcome that a decrypted token carries, for the app. Only paid answers get here (the
     * token client's interceptor turns every other response code into a ScaError), so an answer
     * without a response code is not one the app can use. Fields the gateway leaves out for a flow
     * (no amount when a card is only registered, no account for a one-time payment) become empty.
     */
    fun extractToken(response: BelrimexScaApiResponse): BelrimexScaResponse {
        val responseCode = response.responseCode ?: throw ScaError.TokenDecryptionFailedException()
        return BelrimexScaResponse(
            timeStamp = response.timeStamp ?: "",
            amountDecimal = response.amountDecimal ?: 0.0,
            accountId = response.accountId ?: "",
            amount = response.amount ?: 0,
            currency = response.currency,
            authCode = response.authCode,
            bankTransferRef = response.bankTransferRef,
            hostTransId = response.hostTransId ?: "",
            reqTransId = response.reqTransId ?: "",
            responseCode = responseCode,
            responseDesc = response.responseDesc ?: "",
            expiryDate = response.expiryDate ?: "",
            cardNumber = response.cardNumber ?: "",
            lastFourDigits = response.lastFourDigits ?: "",
            walletType = response.walletType ?: "",
            cardType = response.cardType ?: "",
            statusCode = response.statusCode,
            serviceCode = response.serviceCode,
        )
    }
}
