/*
 * Orders a tag through the view model's order-tag use case and turns the result into navigation
 * events. A loading event is published first, then the use case runs on the IO dispatcher. The
 * result type picks the follow-up. Success stores the opt-in preference, updates the selected
 * vehicle and publishes OptInSuccess. An idle result publishes nothing, and errors map to API,
 * conflict or generic error events.
 */
package app.parking.nav

import app.parking.UserPrefs
import app.parking.events.GenericError
import ui.tags.OptInSuccess
import ui.tags.OrderTagApiError
import app.parking.events.OrderTagConflict
import app.parking.events.OrderTagLoading
import app.parking2.ApiExceptionError
import app.parking2.FeatureErrorResult5 as OrderTagFeatureError
import app.parking2.TagParams2 as OrderTagParams
import app.parking.offstreet.OffStreetBrireZa
import app.parking2.RegisterTagIdle
import app.parking2.RegisterTagOk
import com.belrimex.brireza.models.OrderTagRequest
import java.net.HttpURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.OspSubscriptions

suspend fun TravelViewModel.orderTagRequest(
    tag: OrderTagRequest
) {
    navigationEvents.value = OrderTagLoading()

    val events = navigationEvents
    val useCase = orderTagUseCase
    // The params are set on the shared use case instance before execute is called.
    useCase.params = OrderTagParams(tag)

    when (val result = withContext(Dispatchers.IO) { useCase.execute() }) {

        is RegisterTagOk -> {
            UserPrefs.setEasyTripOsp(true)

            //update a selected vehicle
            selectedVehicle.value = selectedVehicle.value?.also { vehicle ->
                vehicle.ospSubscription = OspSubscriptions.of("EasyTrip")
                // Links the vehicle to the first tag whose registration equals its plate, or to
                // null if none matches.
                vehicle.vehicleTag = (allTags as Iterable<OffStreetBrireZa>).firstOrNull { it.vehicleReg == vehicle.vehiclePlate }
            }

            events.value = OptInSuccess(tag)
        }

        is RegisterTagIdle -> Unit

        is ApiExceptionError -> {
            events.value = OrderTagApiError(tag)
        }

        is OrderTagFeatureError -> {
            // A conflict status maps to OrderTagConflict whatever the service code is. Any other
            // status, or a null error, gives GenericError.
            events.value = when (result.error?.statusCode) {
                HttpURLConnection.HTTP_CONFLICT -> {
                    when (result.error?.serviceCode) {
                        160020 -> OrderTagConflict
                        else -> OrderTagConflict
                    }
                }

                else -> GenericError
            }
        }
    }
}
