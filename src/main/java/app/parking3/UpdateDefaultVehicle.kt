/*
 * Action with a plate; PurchaseViewModel deletes the stored vehicle that has that plate.
 */
package app.parking3

import app.parking.callbacks.Action2

data class UpdateDefaultVehicle(val registration: String?) : Action2()
