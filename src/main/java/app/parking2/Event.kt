/*
 * Immutable bundle of ticket data, zone, map location, chosen parking option, updated request,
 * request id and cost. Zone name, location, updated request and cost may be null. It prints as
 * Params with all seven fields.
 */
package app.parking2

import app.parking.nav.TicketData as ParkingPass2
import com.google.android.gms.maps.model.LatLng
import com.belrimex.brireza.models.TicketRequest

data class Event(
    val ticketData: ParkingPass2,
    val zoneName: String?,
    val location: LatLng?,
    val selectedParkingOption: String,
    val updatedTicketRequest: TicketRequest?,
    val requestId: String,
    val parkingCost: Double?
) {
    override fun toString(): String =
        "Params(ticketData=$ticketData, zoneName=$zoneName, location=$location, " +
            "selectedParkingOption=$selectedParkingOption, updatedTicketRequest=$updatedTicketRequest, " +
            "requestId=$requestId, parkingCost=$parkingCost)"
}
