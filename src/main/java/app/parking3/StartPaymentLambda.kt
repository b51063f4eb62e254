/*
 * Starts a dashboard payment for totalFee, labelled from the request's ticket type and zone, and
 * hands the response with the same request to submitCardPayment. The payment call runs on the IO
 * dispatcher, and any exception goes to onScaFailure.
 */
package app.parking3

import com.belrimex.brireza.models.TicketRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StartPaymentLambda(
	private val parkingDurationFragment: ParkingDurationFragment,
	private val parkingInfo: TicketRequest,
	private val totalFee: Double,
) {
	public final suspend fun invoke() {
        try {
            val zoneLabel =
                parkingDurationFragment.formatZoneLabel(parkingInfo.ticketTypeName, parkingInfo.zoneName)
            val scaStore = parkingDurationFragment.scaStore
            val activity = parkingDurationFragment.requireActivity()
            val response =
                withContext(Dispatchers.IO) { scaStore.startDashboardPay(totalFee, zoneLabel, activity) }
            // Reached only if startDashboardPay returns; an exception thrown in here is also
            // caught below.
            parkingDurationFragment.submitCardPayment(response, parkingInfo)
        } catch (e: Exception) {
            parkingDurationFragment.onScaFailure(e)
        }
    }
}
