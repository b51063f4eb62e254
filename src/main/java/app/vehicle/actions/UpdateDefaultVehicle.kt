/*
 * UI action asking to make the given vehicle the default, keeping the previous add-vehicle flow.
 */
package app.vehicle.actions

import app.addvehicle.AddVehicleFlow
import app.parking.callbacks.UiAction
import com.belrimex.brireza.models.Vehicle

data class UpdateDefaultVehicle(
    val vehicle: Vehicle,
    val previousFlow: AddVehicleFlow
) : UiAction()
