package app.plans

import app.parking.callbacks.Action2

/**
 * Shows ([a] true) or hides the opt-out sheet of the tag details screen.
 */
data class SetOptedOutAction(val a: Boolean) : Action2()
