package util

/** The direction of a logged HTTP/2 frame: 0 inbound, anything else outbound. */
object FrameDirection {
    @JvmStatic
    fun label(direction: Int): String = if (direction == 0) "INBOUND" else "OUTBOUND"
}
