/*
 * Wraps an exception as a ticket-handling result whose text form reads ApiError.
 */
package app.parking2

data class ApiError2(val exception: Exception) : HandleTicketFlowBase() {
    override fun toString(): String = "ApiError(exception=$exception)"
}
