/*
 * Wraps a thrown exception as an ErrorOutputBase outcome, printed as ApiError.
 */
package app.parking2

data class ApiErrorOutput(
    val exception: Exception,
) : ErrorOutputBase() {
    override fun toString(): String = "ApiError(exception=$exception)"
}
