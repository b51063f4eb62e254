/*
 * Wraps a thrown exception as a ProductBase outcome, printed as ApiError.
 */
package app.parking2

data class ApiErrorResult6(
    val exception: Exception,
) : ProductBase() {
    override fun toString(): String = "ApiError(exception=$exception)"
}
