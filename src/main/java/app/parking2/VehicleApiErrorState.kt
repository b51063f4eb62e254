/*
 * Result state wrapping a thrown exception, printed as ApiError(exception=...).
 */
package app.parking2

public data class VehicleApiErrorState(public val exception: Exception) : ResultState() {
    override fun toString(): String = "ApiError(exception=$exception)"
}
