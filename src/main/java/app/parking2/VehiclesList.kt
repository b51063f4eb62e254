package app.parking2

import com.belrimex.brireza.models.Vehicle

/**
 * Wraps a list of Vehicle entries as a ParamsBase case, and toString prints Vehicles.
 */
data class VehiclesList(val vehicles: List<Vehicle>) : ParamsBase() {
    override fun toString(): String = "Vehicles(vehicles=$vehicles)"
}
