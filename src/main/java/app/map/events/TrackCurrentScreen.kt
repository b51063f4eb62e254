package app.map.events

import A9.GoAction

/**
 * When no screen class is given, it defaults to GoFragment.
 */
data class TrackCurrentScreen(val screenClass: String = "GoFragment") : GoAction()
