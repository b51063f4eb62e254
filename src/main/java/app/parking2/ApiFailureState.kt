/*
 * Wraps a thrown exception as an ApiResultBase2, printed as ApiError(exception=...).
 */
package app.parking2

data class ApiFailureState(val exception: Exception) : ApiResultBase2() {
    override fun toString() = "ApiError(exception=$exception)"
}
