package mapevents

import pins.MapPin

/** The map screen's event: a pin was selected. */
data class PinSelected(val pin: MapPin)
