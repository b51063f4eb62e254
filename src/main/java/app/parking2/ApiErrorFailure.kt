/*
 * Wraps an exception as a ResultBase whose text reads ApiError.
 */
package app.parking2

data class ApiErrorFailure(
    val exception: Exception
) : ResultBase() {
    override fun toString(): String = "ApiError(exception=$exception)"
}
