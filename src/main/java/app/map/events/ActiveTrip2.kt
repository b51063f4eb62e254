package app.map.events

import com.belrimex.brireza.models.TripDetails

data class ActiveTrip2(val tripDetails: TripDetails) : TripState() {
    /** The user has this trip running. */
    override val inProgress: Boolean get() = true

    /**
     * toString prints ActiveTrip rather than the class name.
     */
    override fun toString(): String = "ActiveTrip(tripDetails=$tripDetails)"
}
