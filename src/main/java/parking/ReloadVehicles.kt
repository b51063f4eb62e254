package parking

import app.parking.nav.VehicleEffect

/**
 * Parking start effect asking the start screen to fetch its vehicles again
 * (StateHandlerFunction kind 17 answers it with LoadVehiclesEvent on the zone view model).
 */
object ReloadVehicles : VehicleEffect() {
    override fun toString(): String = "ReloadVehicles"
}
