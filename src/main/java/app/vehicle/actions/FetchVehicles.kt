/*
 * UI action asking for vehicles, with the previous add-vehicle flow and the identifiers to leave
 * out.
 */
package app.vehicle.actions

import app.parking.callbacks.UiAction
import app.addvehicle.AddVehicleFlow

data class FetchVehicles(
    val previousFlow: AddVehicleFlow,
    val vehiclesToExclude: List<String>
) : UiAction()
