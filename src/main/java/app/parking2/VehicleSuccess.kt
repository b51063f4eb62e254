package app.parking2

import com.belrimex.brireza.models.Vehicle

data class VehicleSuccess(
    val vehicle: Vehicle?
) : ParkingOutcome() {
    /**
     * Prints as Success, with the field labelled vehicle.
     */
    override fun toString(): String = "Success(vehicle=$vehicle)"
}
