package app.plans

import app.parking.callbacks.Action2

/**
 * Clears the delivery address form only; the vehicle type and selected vehicle are kept.
 */
object RefreshTagsAction : Action2()
