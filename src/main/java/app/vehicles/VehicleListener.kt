package app.vehicles

import com.belrimex.brireza.models.Vehicle

/**
 * Told which vehicle the user picked, so the screen can show and use it. It is also the
 * (Vehicle) -> Any? that the vehicle picker (ChangeVehicleLauncher.show) calls with the pick.
 */
interface VehicleListener : (Vehicle) -> Any? {
    fun addVehicle(vehicle: Vehicle)

    override fun invoke(vehicle: Vehicle): Any? {
        addVehicle(vehicle)
        return Unit
    }
}
