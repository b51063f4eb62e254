/*
 * Success value holding an ActiveTrip that may be null, printed as Successful(activeTrip=...).
 */
package app.parking2

import com.belrimex.brireza.models.ActiveTrip

data class SuccessfulTrip(val activeTrip: ActiveTrip?) : ActiveStateValue() {
    override fun toString() = "Successful(activeTrip=$activeTrip)"
}
