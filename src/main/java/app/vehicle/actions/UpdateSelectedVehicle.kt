/*
 * UI action carrying the plate of the vehicle chosen as the selected one.
 */
package app.vehicle.actions

import app.parking.callbacks.UiAction

data class UpdateSelectedVehicle(val vehiclePlate: String) : UiAction()
