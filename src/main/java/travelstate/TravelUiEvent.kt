package travelstate

/**
 * What the travel hub (TravelFragment, app/ui/links/UiEventHandler 22) is told to do: open the
 * booking screen, or hide or show its list of travel services.
 */
sealed class TravelUiEvent

/** Opens the booking screen of the travel graph. */
object OpenBooking : TravelUiEvent() {
    override fun toString(): String = "OpenBooking"
}

/** The services list is hidden ([hidden] true) or shown again. */
data class ListVisibilityChanged(val hidden: Boolean) : TravelUiEvent()
