/*
 * Builds a quote request for an unregistered vehicle from the dialog's selected zone, tab and
 * stored vehicle, and sends it through ParkingQuoteService.
 */
package app.parking.nav

import com.belrimex.brireza.models.ConciseZone
import com.belrimex.brireza.ui.parking.ParkingOptionsDialog
import app.vehicle.sync.ParkingQuoteService
import retrofit2.Response

class SubmitTicketQuoteRequest(val dialog: ParkingOptionsDialog) {

    suspend operator fun invoke(): Response<*> {
        // Determine stay time
        val api = dialog.deviceAuthParkingApi
        // With no selected zone or no minimum stay, stayMinutes and code fall back to empty
        // strings, and reg does the same when no vehicle is stored.
        val stayMinutes = (dialog.zoneViewModel.zoneSelectionState.value as ConciseZone?)?.minStay?.toString().orEmpty()
        val code = (dialog.zoneViewModel.zoneSelectionState.value as ConciseZone?)?.name.orEmpty()
        val callingCode = dialog.zoneViewModel.selectedTabName
        val reg = dialog.vehiclesStore.getVehicle()?.vehiclePlate.orEmpty()
        return ParkingQuoteService.requestUnregisteredQuote(api, stayMinutes, code, reg, callingCode)
    }
}
