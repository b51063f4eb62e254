/*
 * State posted when a request fails with an exception.
 */
package app.login

data class ApiErrorEvent(val exception: Exception) : AppComponent() {
    override fun toString() = "ApiError(exception=$exception)"
}
