/*
 * Starts a parking payment for the zipped amount, labelled from ticket type and zone, and sends
 * the response to the fragment's view model as a CreateOopTicket action. Any exception from either
 * step goes to onScaFailure instead of propagating.
 */
package app.parking3

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShowPaymentResultLambda(
	private val parkingDurationFragment: ParkingDurationFragment,
	private val ticketTypeName: String,
	private val zoneName: String,
	private val zipped: Double,
	private val authenticationResponse: String,
) {
	public final suspend fun invoke() {
        try {
            val zoneLabel = parkingDurationFragment.formatZoneLabel(ticketTypeName, zoneName)
            val scaStore = parkingDurationFragment.scaStore
            val activity = parkingDurationFragment.requireActivity()
            // Only the payment call runs on the IO dispatcher; handleAction runs back on the
            // caller's context.
            val response =
                withContext(Dispatchers.IO) { scaStore.startParkingPay(zipped, zoneLabel, activity) }
            parkingDurationFragment.parkingViewModel.handleAction(
                CreateOopTicket(
                    scaResponse = response,
                    zoneName,
                    authenticationResponse
                )
            )
        } catch (e: Exception) {
            parkingDurationFragment.onScaFailure(e)
        }
    }
}
