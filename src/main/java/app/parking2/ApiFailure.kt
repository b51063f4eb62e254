/*
 * Wraps an exception as an HTTP failure result, printed with the label Api.
 */
package app.parking2

data class ApiFailure(val exception: Exception) : HttpFailure() {
    override fun toString(): String = "Api(exception=$exception)"
}
