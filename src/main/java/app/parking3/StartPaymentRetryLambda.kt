/*
 * Follows the same steps as the dashboard payment start but calls startParkingPay, then passes the
 * response and the cloned request to submitCardPayment. The payment call runs on the IO
 * dispatcher, and every exception is handed to onScaFailure instead of escaping.
 */
package app.parking3

import com.belrimex.brireza.models.TicketRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StartPaymentRetryLambda(
	private val parkingDurationFragment: ParkingDurationFragment,
	private val parkingInfoClone: TicketRequest,
	private val totalFee: Double,
) {
	public final suspend fun invoke() {
        try {
            val zoneLabel =
                parkingDurationFragment.formatZoneLabel(parkingInfoClone.ticketTypeName, parkingInfoClone.zoneName)
            val scaStore = parkingDurationFragment.scaStore
            val activity = parkingDurationFragment.requireActivity()
            val response =
                withContext(Dispatchers.IO) { scaStore.startParkingPay(totalFee, zoneLabel, activity) }
            parkingDurationFragment.submitCardPayment(response, parkingInfoClone)
        } catch (e: Exception) {
            parkingDurationFragment.onScaFailure(e)
        }
    }
}
