/*
 * Fetches parking authorities on Dispatchers.IO. A ParkingData result is spread over several
 * TravelViewModel fields: nearby zones, all zones, subscription state, tag state, and a success
 * event with concise zones. MessageError2 publishes an error event with its message, and
 * RetryResult changes nothing.
 */
package app.parking.nav

import kotlinx.coroutines.Dispatchers
import app.parking2.MessageError2
import app.parking2.OptOutVehicleLambda
import app.parking2.ParkingData
import app.parking2.RetryResult
import kotlinx.coroutines.withContext

class TicketSyncCollector(private val viewModel: TravelViewModel) {
    suspend operator fun invoke() {
        val result = withContext(Dispatchers.IO) { OptOutVehicleLambda(viewModel.fetchParkingAuthoritiesUseCase)() }
        when (val data = result) {
            is ParkingData -> {
                viewModel.nearbyZones.setValue(data.parkingAuthorities)
                viewModel.allZones.setValue(data.zones)

                viewModel.ospSubscriptionState.setValue(data.briraLio)
                viewModel.vehicleTagState.setValue(data.disabilityParking)
                // The concise list is a new ArrayList built from the mapped zones, separate from
                // the list stored in allZones.
                viewModel.zonesAvailable.setValue(FetchParkingAuthoritiesSuccess(ArrayList(data.zones.map { it.toConcise() })))
            }
            is MessageError2 -> {
                viewModel.zonesAvailable.setValue(FetchParkingAuthoritiesError(data.message))
            }
            is RetryResult -> {}
        }
    }
}
