/*
 * Builds a tag order from the selected vehicle, the chosen vehicle type and the entered delivery
 * address, then submits it through orderTagRepo on the IO dispatcher. orderInProgress is true for
 * the whole submit. The outcome is published to orderResult, and on success the tags are refreshed
 * first.
 */
package app.norsavex.viewmodel

import app.parking2.ApiError5
import app.parking2.OrderSuccess
import app.parking2.TagOrderFeatureFailure
import app.parking2.TagOrderParams
import app.plans.OrderNone
import app.plans.OrderTagError
import app.plans.TagOrderSuccess
import com.belrimex.brireza.models.DeliveryAddressRequest
import com.belrimex.brireza.models.TagOrderRequest
import com.belrimex.brireza.models.TagVehicleRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class TagOrderSubmitFlow(
    private val viewModel: NorsavexViewModel,
) {
    suspend operator fun invoke() {
        viewModel.orderInProgress.update { true }
        // A missing plate or label becomes an empty string, while a missing vehicle type is sent
        // as null. The plan is fixed at 1, the same id OrderSubscriptionFlow keeps.
        val vehicle = TagVehicleRequest(
            licensePlate = viewModel.selectedVehicle.value?.vehiclePlate.orEmpty(),
            vehicleType = viewModel.vehicleType.value?.id,
            plan = 1,
            vehicleLabel = viewModel.selectedVehicle.value?.vehicleLabel.orEmpty()
        )
        // Positional arguments: no company name; lines 3 and 4 hold the town and the county.
        val address = DeliveryAddressRequest(
            viewModel.firstName.value,
            viewModel.lastName.value,
            "",
            viewModel.addressLine1.value,
            viewModel.addressLine2.value,
            viewModel.city.value,
            viewModel.county.value?.name.orEmpty(),
            viewModel.postcode.value,
            viewModel.county.value?.country.orEmpty()
        )
        // The request is handed over by setting params on the shared repo before orderTag is
        // called.
        viewModel.orderTagRepo.params = TagOrderParams(TagOrderRequest(listOf(vehicle), address))
        when (val result = withContext(Dispatchers.IO) { viewModel.orderTagRepo.orderTag() }) {
            is OrderSuccess -> {
                // refreshTags is called before orderResult is set to success.
                viewModel.refreshTags()
                viewModel.orderResult.value = TagOrderSuccess
            }
            is ApiError5 -> viewModel.orderResult.value = OrderNone
            is TagOrderFeatureFailure -> viewModel.orderResult.value = OrderTagError(result.error?.screenMessage)
        }

        // Cleared after every result branch, because none of them returns early.
        viewModel.orderInProgress.update { false }
    }
}
