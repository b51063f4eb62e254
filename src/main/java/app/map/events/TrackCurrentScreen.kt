/*
 * A GoAction naming a screen class; it defaults to "GoFragment" when omitted.
 */
package app.map.events

import app.parking.callbacks.Action2 as GoAction

data class TrackCurrentScreen(val screenClass: String = "GoFragment") : GoAction()
