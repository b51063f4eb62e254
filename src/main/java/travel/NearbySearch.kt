package travel

/**
 * What the accessible parking map (AccessibleParkingFragment, app/ui/links/UiEventHandler 25)
 * shows: every accessible pin, none, or the pins nearest the searched place in the nearby sheet.
 */
sealed class NearbySearch

object ShowAllPins : NearbySearch() {
    override fun toString(): String = "ShowAllPins"
}

object ClearPins : NearbySearch() {
    override fun toString(): String = "ClearPins"
}

object ShowNearestPins : NearbySearch() {
    override fun toString(): String = "ShowNearestPins"
}
