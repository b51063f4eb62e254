package app.parking.nav

import com.belrimex.brireza.models.MapPin
import events.UiEvent

/**
 * UI event carrying a single map pin; equality compares the pin.
 */
data class TrackPinEvent(val pin: MapPin) : UiEvent()
