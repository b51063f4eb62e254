/*
 * An Action2 carrying the selected Vehicle; equal vehicles make equal instances.
 */
package app.plans

import app.parking.callbacks.Action2
import com.belrimex.brireza.models.Vehicle

data class UpdateSelectedVehicle(
    val vehicle: Vehicle
): Action2()
