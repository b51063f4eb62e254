/*
 * An ErrorState with a nullable message; SubscriptionScreen shows a connection-error card for it.
 */
package app.plans

data class NorsavexInfoError(val error: String?) : ErrorState()
