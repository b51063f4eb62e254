/*
 * Carries a caught exception as a ParamsBase case, though its toString prints ApiError.
 */
package app.parking2

data class ApiErrorResult2(val exception: Exception) : ParamsBase() {
    override fun toString(): String = "ApiError(exception=$exception)"
}
