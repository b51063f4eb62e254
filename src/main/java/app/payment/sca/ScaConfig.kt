/*
 * An immutable value of five strings, with equality and copy generated.
 */
package app.payment.sca

data class ScaConfig(
    val buildType: String,
    val merchantId: String,
    val currencyCode: String,
    val languageCode: String,
    val brand: String,
)
