package app.parking.nav

import com.belrimex.brireza.models.ParkingPass

/**
 * Vehicle effect carrying the pass whose details are to be shown.
 */
data class ShowParkingPassDetailsAction(val pass: ParkingPass) : VehicleEffect() {
    /** The pass the start screen shows the details of. */
    val result: ParkingPass get() = pass

    override fun toString(): String = "ShowParkingPassDetails(pass=$pass)"
}
