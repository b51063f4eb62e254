/*
 * An Action2 subtype whose only payload is a Vehicle.
 */
package app.parking.nav

import com.belrimex.brireza.models.Vehicle
import app.parking.callbacks.Action2

data class UpdateDefaultOspVehicle(val vehicle: Vehicle) : Action2()
