/*
 * A GoAction carrying one transport id string, compared by value.
 */
package app.map.events

import app.parking.callbacks.Action2 as GoAction

data class SetSelectedTransportType(val transportId: String) : GoAction()
