package app.vehicles

import com.belrimex.brireza.models.Vehicle

/** Told which vehicle the user picked, so the screen can show and use it. */
interface VehicleListener {
    fun addVehicle(vehicle: Vehicle)
}
