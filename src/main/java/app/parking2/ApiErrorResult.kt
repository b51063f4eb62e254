/*
 * Wraps an exception as an ApiResultBase whose text reads ApiError.
 */
package app.parking2

data class ApiErrorResult(
    val exception: Exception
) : ApiResultBase() {
    override fun toString(): String = "ApiError(exception=$exception)"
}
