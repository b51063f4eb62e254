/*
 * An Action2 carrying one VehicleType; equality follows that value.
 */
package app.plans

import app.parking.callbacks.Action2
import com.belrimex.brireza.models.VehicleType

data class UpdateVehicleTypeSelected(val vehicleType: VehicleType): Action2()
