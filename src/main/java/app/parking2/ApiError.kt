/*
 * Carries a caught exception as one TicketResult case, beside TicketCreated and FeatureFailure.
 */
package app.parking2

data class ApiError(val exception: Exception) : TicketResult()
