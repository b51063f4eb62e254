/*
 * A GoAction holding a list of pin id strings, compared by contents.
 */
package app.map.events

import app.parking.callbacks.Action2 as GoAction

data class ShowSelectedPinsOnMap(val pinIds: List<String>) : GoAction()
