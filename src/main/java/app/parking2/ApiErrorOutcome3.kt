/*
 * Wraps a thrown exception as a ScreenBase outcome, printed as ApiError.
 */
package app.parking2

data class ApiErrorOutcome3(
    val exception: Exception,
) : ScreenBase() {
    override fun toString(): String = "ApiError(exception=$exception)"
}
