package app.plans

import app.parking.callbacks.Action2

/**
 * The state of a check box the user changed; [a] is its new checked state.
 */
data class CheckedEvent(val a: Boolean) : Action2()
