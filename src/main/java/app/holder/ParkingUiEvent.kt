package app.holder

/**
 * One-off events of the parking screens: the toll-tag (Norsavex) screen or one of its items to
 * open, toll tags switched off (TravelViewModel), and a ticket that cannot be quoted
 * (PurchaseViewModel).
 */
sealed class ParkingUiEvent {

    object ShowNorsavex : ParkingUiEvent() {
        override fun toString(): String = "ShowNorsavex"
    }

    data class ShowNorsavexItem(val item: Any?) : ParkingUiEvent()

    object NorsavexOff : ParkingUiEvent() {
        override fun toString(): String = "NorsavexOff"
    }

    /** The chosen ticket is not valid or the quote failed: there is no price to pay. */
    object QUOTE_UNAVAILABLE : ParkingUiEvent() {
        override fun toString(): String = "QUOTE_UNAVAILABLE"
    }
}
