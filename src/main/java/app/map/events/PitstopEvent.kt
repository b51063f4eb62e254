package app.map.events

/** What the pitstop screen (PitstopFragment) shows, as MobilityHomeViewModel.pitstopScreenState carries it. */
abstract class PitstopEvent

/** The outcome of asking for a pitstop (TripStatusUpdater): it started, or it failed with a message. */
abstract class PitstopEvent2 : PitstopEvent()

/**
 * The state of the user's bike or scooter trip (an active trip, or none). It reaches GoFragment
 * with the pitstop events (UiEventHandler 23), which shows the trip banner while [inProgress].
 */
abstract class TripState : PitstopEvent() {
    /** Whether the trip is running (not ended, not paused at a pitstop). */
    abstract val inProgress: Boolean
}
