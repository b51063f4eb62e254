/*
 * Error result in the PassesResult family carrying an exception; it prints as ApiError.
 */
package app.parking2

data class ApiErrorResult3(val exception: Exception) : PassesResult() {
    override fun toString(): String = "ApiError(e=$exception)"
}
