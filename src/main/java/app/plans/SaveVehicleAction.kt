package app.plans

import app.parking.callbacks.Action2

/**
 * Loads the plans (when none are held yet) and, when [a] is true and the user is registered,
 * the tag availability too.
 */
data class SaveVehicleAction(val a: Boolean) : Action2()
