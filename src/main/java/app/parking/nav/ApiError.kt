/*
 * Wraps a caught exception as a VehicleEffect so it can travel alongside other effects.
 */
package app.parking.nav

data class ApiError(val exception: Exception) : VehicleEffect()
