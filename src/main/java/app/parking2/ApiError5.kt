/*
 * Wraps a caught exception as a BannerBase result, printed as ApiError.
 */
package app.parking2

internal data class ApiError5(
    val exception: Exception
) : BannerBase() {
    override fun toString(): String = "ApiError(exception=$exception)"
}
