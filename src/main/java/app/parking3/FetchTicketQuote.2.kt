package app.parking3

import app.parking.callbacks.Action2
import app.parking.nav.ParkingPass2

/**
 * ticketData replaces the view model's stored copy on every quote.
 */
data class FetchTicketQuote(
    val ticketData: ParkingPass2,
    val zoneName: String?,
    val selectedParkingOption: String,
) : Action2()
