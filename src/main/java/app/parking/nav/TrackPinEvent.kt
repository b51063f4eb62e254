/*
 * An Action2 subtype whose only payload is a MapPin.
 */
package app.parking.nav

import com.belrimex.brireza.models.MapPin
import app.parking.callbacks.Action2

data class TrackPinEvent(val pin: MapPin) : Action2()
