/*
 * Wraps an exception as a status result, printed as ApiError.
 */
package app.parking2

data class ApiError3(val exception: Exception) : StatusBase() {
    override fun toString(): String = "ApiError(exception=$exception)"
}
