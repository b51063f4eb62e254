package app.vehicle.actions

import com.belrimex.brireza.models.Vehicle

/**
 * The vehicles available for selection in the change-vehicle dialog.
 */
data class VehiclesList(val vehiclesList: ArrayList<Vehicle>): ChangeVehicleState()
