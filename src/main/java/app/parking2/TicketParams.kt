package app.parking2

import app.parking.nav.TicketData as ParkingPass2
import com.google.android.gms.maps.model.LatLng
import com.belrimex.brireza.models.TicketRequest

/**
 * What CreateTicketUseCase buys: the parking session chosen (ticketData), the zone the ticket is
 * for (sessionToken, the parking option the user picked), where the user stands, the payment type
 * sent as ParkingOption, an already built request to send as it is (ticketRequest, e.g. after a
 * card payment), the request id that makes a retry idempotent and the quoted cost.
 */
data class TicketParams(
    val ticketData: ParkingPass2,
    val sessionToken: String?,
    val location: LatLng?,
    val paymentType: String,
    val ticketRequest: TicketRequest?,
    val requestId: String,
    val parkingCost: Double?
) {
    override fun toString(): String =
        "Params(ticketData=$ticketData, sessionToken=$sessionToken, location=$location, " +
            "paymentType=$paymentType, ticketRequest=$ticketRequest, requestId=$requestId, " +
            "parkingCost=$parkingCost)"
}
