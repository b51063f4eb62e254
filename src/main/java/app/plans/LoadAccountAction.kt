package app.plans

import app.parking.callbacks.Action2

/**
 * Asks the view model to place the tag order from the selected vehicle and delivery address.
 */
object LoadAccountAction : Action2()
