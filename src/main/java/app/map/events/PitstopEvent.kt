package app.map.events

/** What the pitstop screen (PitstopFragment) shows, as MobilityHomeViewModel.pitstopScreenState carries it. */
abstract class PitstopEvent

/** The outcome of asking for a pitstop (TripStatusUpdater): it started, or it failed with a message. */
abstract class PitstopEvent2

/** The state of the user's bike or scooter trip (an active trip, or none). */
abstract class TripState
