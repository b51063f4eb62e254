package mapui

import pins.MapPin

/** The mobility map as its marker views see it: the pins shown now, and the screen's events. */
interface MapViewModel {
    val pins: Pins

    fun dispatch(event: Any)

    interface Pins {
        /** The pins on the map now; null before the first load. */
        fun current(): List<MapPin>?
    }
}
