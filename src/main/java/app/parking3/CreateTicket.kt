/*
 * Action to buy a ticket: PurchaseViewModel either asks for SCA payment for phone-only users or
 * submits a registered ticket.
 */
package app.parking3

import app.parking.callbacks.Action2
import com.google.android.gms.maps.model.LatLng
import com.belrimex.brireza.models.TicketRequest

data class CreateTicket(
    val zoneName: String?,
    val location: LatLng?,
    val selectedParkingOption: String,
    val ticketRequest: TicketRequest?,
) : Action2()
