package app.parking.nav

import app.parking2.MessageError2
import app.parking2.OptOutVehicleLambda
import app.parking2.ParkingData
import app.parking2.RetryResult
import kotlinx.coroutines.withContext

class TicketSyncCollector(private val viewModel: TravelViewModel) {
    suspend operator fun invoke() {
        // The fetch runs inside withContext, so this suspends until the result arrives.
        // RetryResult leaves every field untouched.
        val result = withContext(xb.X_2.b, OptOutVehicleLambda(viewModel.fetchParkingAuthoritiesUseCase, null))
        when (val data = result) {
            is ParkingData -> {
                viewModel.nearbyZones.k(data.parkingAuthorities)
                viewModel.allZones.k(data.zones)

                viewModel.ospSubscriptionState.j(data.briraLio)
                viewModel.vehicleTagState.k(data.disabilityParking)
                // The success event is posted last, so observers of zonesAvailable find the zone
                // and car park fields already filled.
                viewModel.zonesAvailable.j(FetchParkingAuthoritiesSuccess(data.zones))
            }
            is MessageError2 -> {
                viewModel.zonesAvailable.j(FetchParkingAuthoritiesError(data.message))
            }
            RetryResult -> {}
        }
    }
}
