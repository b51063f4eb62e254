package app.vehicle.actions

import com.belrimex.brireza.models.Vehicle

/**
 * The vehicle matching the picked plate, or null if none matched.
 */
data class SelectedVehicle(val vehicle: Vehicle?): ChangeVehicleState()
