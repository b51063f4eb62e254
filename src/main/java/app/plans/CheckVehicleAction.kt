package app.plans

import app.parking.callbacks.Action2

/**
 * Sent when a norsavex screen opens: while no vehicle is selected yet, the view model loads the
 * tags and vehicles again so one can be picked.
 */
object CheckVehicleAction : Action2()
