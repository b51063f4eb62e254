/*
 * Login result wrapping an exception thrown by a call, printed as ApiError(exception=...).
 */
package app.parking2

public data class TagApiErrorState(public val exception: Exception) : LoginResult() {
    override fun toString(): String = "ApiError(exception=$exception)"
}
