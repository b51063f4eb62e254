/*
 * Wraps a caught exception as an ApiResult3 case, labelled ApiError.
 */
package app.parking2

data class ApiExceptionError(
    val exception: Exception,
) : ApiResult3() {
    override fun toString(): String = "ApiError(exception=$exception)"
}
