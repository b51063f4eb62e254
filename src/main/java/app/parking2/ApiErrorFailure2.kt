/*
 * Wraps a thrown exception as a ViewBase outcome, printed as ApiError.
 */
package app.parking2

data class ApiErrorFailure2(
    val exception: Exception,
) : ViewBase() {
    override fun toString(): String = "ApiError(exception=$exception)"
}
