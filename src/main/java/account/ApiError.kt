/*
 * Wraps an exception as a ProfileMenuEffect, emitted by ParkingPassLoader for API errors.
 */
package account

data class ApiError(val exception: Exception) : ProfileMenuEffect()
