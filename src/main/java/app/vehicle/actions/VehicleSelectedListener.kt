package app.vehicle.actions

import com.belrimex.brireza.models.Vehicle

/** Told which vehicle the user picked in the change-vehicle sheet (ChangeVehicleLauncher.show). */
fun interface VehicleSelectedListener {
    fun onVehicleSelected(vehicle: Vehicle)
}
