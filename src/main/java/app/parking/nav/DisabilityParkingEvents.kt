package app.parking.nav

import com.belrimex.brireza.models.state.State

/**
 * What TravelViewModel posts on tagEvents about the featureDisabilityParking flag, which switches
 * the disability parking button and map layer on or off.
 */

/** The flag is on, checked once at start. */
object DisabilityParkingAvailable {
    override fun toString(): String = "DisabilityParkingAvailable"
}

/** The flag is on. */
object DisabilityParkingEnabled : State() {
    override fun toString(): String = "DisabilityParkingEnabled"
}

/** The flag is off or unknown. */
object DisabilityParkingDisabled : State() {
    override fun toString(): String = "DisabilityParkingDisabled"
}
