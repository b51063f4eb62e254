/*
 * Wraps a thrown exception as a TaskBase outcome, printed as ApiError.
 */
package app.parking2

data class ApiErrorNotice(
    val exception: Exception,
) : TaskBase() {
    override fun toString(): String = "ApiError(exception=$exception)"
}
