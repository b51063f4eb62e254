package app.map.events

import com.belrimex.brireza.models.state.State

// Trip events of the mobility map that GoFragment reacts to (UiEventHandler 28, next to
// BleeperResult and ActiveTrip on MobilityHomeViewModel.tripEvents).

/**
 * No pitstop is running: the map goes back to browsing. [canTag] tells whether the user may tag
 * a bike now; only then do the bike terms count as seen once the user has accepted them.
 */
data class PitstopIdleMode(val canTag: Boolean) : State()

/** The unlock screen opens (OpenUnlock: the main action with location and camera in place). */
object PitstopActiveMode : State() {
    override fun toString(): String = "PitstopActiveMode"
}

/** The user has to go through onboarding before renting: onboarding opens. */
object OnBoardingRequested : State() {
    override fun toString(): String = "OnBoardingRequested"
}
