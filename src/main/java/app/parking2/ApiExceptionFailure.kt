/*
 * Wraps a caught exception as a SheetBase case, labelled ApiError.
 */
package app.parking2

data class ApiExceptionFailure(
    val exception: Exception,
) : SheetBase() {
    override fun toString(): String = "ApiError(exception=$exception)"
}
