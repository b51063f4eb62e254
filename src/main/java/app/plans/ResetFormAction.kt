package app.plans

import app.parking.callbacks.Action2

/**
 * Clears the delivery address form together with the vehicle type and the selected vehicle.
 */
object ResetFormAction : Action2()
