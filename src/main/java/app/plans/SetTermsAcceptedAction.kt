package app.plans

import app.parking.callbacks.Action2

/**
 * Shows ([a] true) or hides the vehicle sheet of the order and tag details screens.
 */
data class SetTermsAcceptedAction(val a: Boolean) : Action2()
