/*
 * Wraps a thrown exception as an ApiStateBase, printed as ApiError(exception=...).
 */
package app.parking2

data class ApiFailureStatus(val exception: Exception) : ApiStateBase() {
    override fun toString() = "ApiError(exception=$exception)"
}
