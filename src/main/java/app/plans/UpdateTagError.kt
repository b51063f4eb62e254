/*
 * A ZalreLorEffect variant that carries a nullable error message string.
 */
package app.plans

data class UpdateTagError(val error: String?) : ZalreLorEffect()
