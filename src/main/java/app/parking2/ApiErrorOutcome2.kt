/*
 * Error state in the StateWrapperBase family carrying an exception; it prints as ApiError.
 */
package app.parking2

data class ApiErrorOutcome2(val exception: Exception) : StateWrapperBase() {
    override fun toString(): String = "ApiError(exception=$exception)"
}
