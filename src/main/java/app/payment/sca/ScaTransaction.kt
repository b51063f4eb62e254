/*
 * An immutable transaction value; only the tokens and type have no default.
 */
package app.payment.sca

data class ScaTransaction(
    val sessionToken: String,
    val transactionId: String,
    val amount: Double? = 0.0,
    val description: String = "",
    val type: Int,
    val accountId: String? = null,
)
