/*
 * Event carrying the exception from an API error outcome of a details lookup.
 */
package app.addvehicle

data class ShowApiError(
    val exception: Exception
) : AddVehicleEvent()
