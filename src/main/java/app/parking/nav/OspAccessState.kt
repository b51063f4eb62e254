package app.parking.nav

/**
 * What TravelViewModel.updateOspVisibility publishes about off-street parking for the user and
 * the selected vehicle, besides LoginRequired (a device that is not registered).
 */

/** An anonymous user: off-street parking is not offered. */
object AnonymousOsp : AuthState() {
    override fun toString(): String = "AnonymousOsp"
}

/** Q-Park is the user's off-street provider. */
object QParkOsp : AuthState() {
    override fun toString(): String = "QParkOsp"
}

/** EasyTrip is the user's off-street provider. */
object EasyTripOsp : AuthState() {
    override fun toString(): String = "EasyTripOsp"
}

/** A registered user with no off-street provider for this vehicle. */
object NoOspProvider : AuthState() {
    override fun toString(): String = "NoOspProvider"
}
