package app.parking3

import app.parking.callbacks.Action2

/**
 * Sent by the duration screen on every resume: PurchaseViewModel posts the current vehicle's
 * plate and label (UpdateCarText) in place of whatever effect was pending.
 */
object ClearEffect : Action2() {
    override fun toString(): String = "ClearEffect"
}
