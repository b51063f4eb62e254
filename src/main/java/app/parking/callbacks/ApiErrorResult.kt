/*
 * Wraps an exception as a CallbackResult, printed as ApiError(exception=...).
 */
package app.parking.callbacks

data class ApiErrorResult(
    val exception: Exception
) : CallbackResult() {
    override fun toString(): String = "ApiError(exception=$exception)"
}
