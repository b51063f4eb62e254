/*
 * A ZalreLorResult variant that carries a nullable error message string.
 */
package app.plans

data class OrderTagError(val error: String?) : ZalreLorResult()
