/*
 * Wraps a thrown exception as a TicketResult2, printed as ApiError(exception=...).
 */
package app.parking2

data class ApiFailureResult(val exception: Exception) : TicketResult2() {
    override fun toString() = "ApiError(exception=$exception)"
}
