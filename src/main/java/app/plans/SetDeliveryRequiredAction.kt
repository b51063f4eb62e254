package app.plans

import app.parking.callbacks.Action2

/**
 * Shows ([a] true) or hides the delivery sheet of the order screen.
 */
data class SetDeliveryRequiredAction(val a: Boolean) : Action2()
