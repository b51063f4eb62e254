/*
 * Reads the selected zone's minStay and name, the selected tab name and the stored vehicle plate
 * from the dialog, then asks ParkingQuoteService for a registered quote.
 */
package app.parking.nav

import app.vehicle.sync.ParkingQuoteService
import com.belrimex.brireza.models.ConciseZone
import com.belrimex.brireza.ui.parking.ParkingOptionsDialog
import kotlinx.coroutines.CoroutineScope

class ParkingStartCoroutine( val dialog: ParkingOptionsDialog ) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val presenter = dialog.deviceAuthParkingApi
        // When no zone is selected, toString on the null minStay gives the text "null".
        val minutes = (dialog.zoneViewModel.zoneSelectionState.value as ConciseZone?)?.minStay.toString()
        val zoneId = (dialog.zoneViewModel.zoneSelectionState.value as ConciseZone?)?.name ?: ""
        val authorityId = dialog.zoneViewModel.selectedTabName
        val vrn = dialog.vehiclesStore.getVehicle()?.vehiclePlate ?: ""
        return ParkingQuoteService.requestRegisteredQuote(presenter, minutes, zoneId, vrn, authorityId)
    }
}
