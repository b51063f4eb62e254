/*
 * Opts a vehicle into QPark through the view model's use case and reports the outcome through
 * tollEvents. A loading event goes out first. The use case then runs on the IO dispatcher with
 * only the vehicle's plate as its params, and the result type picks the follow-up event.
 */
package app.parking.nav

import app.parking.UserPrefs
import app.parking.events.SubscribeApiError
import app.parking.events.SubscribeFeatureError
import app.parking.events.SubscribeLoading
import app.parking.events.SubscribeSuccess
import app.parking2.ApiErrorOutcome2 as ApiErrorOutcome
import app.parking.offstreet.OffStreetBrireZa
import app.parking2.ConnectedState
import app.parking2.FeatureErrorOutcome
import app.parking2.OfflineState
import app.parking2.VehicleParams
import com.belrimex.brireza.models.Vehicle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.OspSubscriptions

suspend fun TravelViewModel.subscribeVehicle(
    vehicle: Vehicle
) {
    tollEvents.value = SubscribeLoading()

    val vehicleParams = VehicleParams(vehicle.vehiclePlate)
    val useCase = optInQParkVehicleUseCase
    useCase.params = vehicleParams

    // OfflineState is the success branch: it stores the QPark preference, marks the vehicle with
    // the QPark subscription and its matching tag, and selects it. ConnectedState publishes
    // nothing.
    when (val result = withContext(Dispatchers.IO) { useCase.execute() }) {
        is OfflineState -> {
            UserPrefs.setQParkOsp(true)
            with(vehicle) {
                ospSubscription = OspSubscriptions.of("QPark")
                // The tag is the first entry of allTags whose registration equals the plate, or
                // null if none matches.
                vehicleTag = (allTags as Iterable<OffStreetBrireZa>).firstOrNull { it.vehicleReg == vehicle.vehiclePlate }
            }
            // The vehicle is selected before SubscribeSuccess is published, so the updated
            // selection is already set when the event is emitted.
            selectedVehicle.value = vehicle
            tollEvents.value = SubscribeSuccess
        }

        is FeatureErrorOutcome -> {
            tollEvents.value = SubscribeFeatureError
        }

        is ApiErrorOutcome -> {
            // Carries the exception and the vehicle to whoever receives the event.
            tollEvents.value = SubscribeApiError(result.exception, vehicle)
        }

        is ConnectedState -> {
            // do nothing
        }
    }
}
