/*
 * A GoAction wrapping a single MapItem pin, compared by value.
 */
package app.map.events

import app.di.MapItem
import app.parking.callbacks.Action2 as GoAction

data class TrackPinEvent(val pin: MapItem) : GoAction()
