/*
 * Result state that wraps an exception and prints itself as ApiError.
 */
package app.parking2

data class ApiError6(val exception: Exception) : FormBase() {
    override fun toString(): String = "ApiError(exception=$exception)"
}
