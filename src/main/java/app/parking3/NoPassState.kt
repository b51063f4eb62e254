package app.parking3

/**
 * The ticket request was taken but no ticket came back to show as a pass; the duration screen
 * stops loading and stays where it is.
 */
object NoPassState : ParkingEvent() {
    override fun toString(): String = "NoPassState"
}
