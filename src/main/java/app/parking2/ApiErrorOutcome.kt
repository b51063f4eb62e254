/*
 * Wraps an exception as a StateBase whose text reads ApiError.
 */
package app.parking2

data class ApiErrorOutcome(
    val exception: Exception
) : StateBase() {
    override fun toString(): String = "ApiError(exception=$exception)"
}
