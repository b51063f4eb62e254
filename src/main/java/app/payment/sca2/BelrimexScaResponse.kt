/*
 * Holds one response record of 18 values (timestamp, amounts, account, transaction references,
 * response and status codes, card and wallet details) as an immutable data class. Equality is the
 * generated data-class one over all constructor properties, while hashCode is written by hand over
 * the same 18 properties, so equal records hash equally.
 */
package app.payment.sca2

import java.util.Objects

data class BelrimexScaResponse(
    val timeStamp: String,
    val amountDecimal: Double,
    val accountId: String,
    val amount: Int,
    val currency: String?,
    val authCode: String?,
    val bankTransferRef: String?,
    val hostTransId: String,
    val reqTransId: String,
    val responseCode: Int,
    val responseDesc: String,
    val expiryDate: String,
    val cardNumber: String,
    val lastFourDigits: String,
    val walletType: String,
    val cardType: String,
    val statusCode: Int,
    val serviceCode: Int,
) {
    // Hashes every string property null-safely, counting a null as 0.
    override fun hashCode(): Int {
        // Each step multiplies the running value by 31 and adds the next property's hash, in
        // declaration order, so reordering these lines changes every hash value; e.g. hashes 1
        // then 2 give 31*1+2 = 33.
        var result = Objects.hashCode(timeStamp)
        // Double.hashCode mixes the value's bit pattern, so 0.0 and -0.0 give different hashes.
        result = 31 * result + amountDecimal.hashCode()
        result = 31 * result + Objects.hashCode(accountId)
        // Int properties are added as their own value, and overflow wraps around without error.
        result = 31 * result + amount
        result = 31 * result + Objects.hashCode(currency)
        result = 31 * result + Objects.hashCode(authCode)
        result = 31 * result + Objects.hashCode(bankTransferRef)
        result = 31 * result + Objects.hashCode(hostTransId)
        result = 31 * result + Objects.hashCode(reqTransId)
        result = 31 * result + responseCode
        result = 31 * result + Objects.hashCode(responseDesc)
        result = 31 * result + Objects.hashCode(expiryDate)
        result = 31 * result + Objects.hashCode(cardNumber)
        result = 31 * result + Objects.hashCode(lastFourDigits)
        result = 31 * result + Objects.hashCode(walletType)
        result = 31 * result + Objects.hashCode(cardType)
        result = 31 * result + statusCode
        result = 31 * result + serviceCode
        return result
    }
}
