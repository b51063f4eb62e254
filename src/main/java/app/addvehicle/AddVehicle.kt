/*
 * Event sent after a successful add, carrying the vehicle the use case returned.
 */
package app.addvehicle

import com.belrimex.brireza.models.Vehicle

data class AddVehicle(
    val vehicle: Vehicle
) : AddVehicleEvent()
