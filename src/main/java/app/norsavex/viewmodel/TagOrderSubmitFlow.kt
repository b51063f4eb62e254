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
        // A missing vehicle yields empty plate and name; the type id may stay null. Each order
        // asks for one tag.
        val vehicle = TagVehicleRequest(
            plate = viewModel.selectedVehicle.value?.vehiclePlate.orEmpty(),
            vehicleTypeId = viewModel.selectedVehicleType.value?.id,
            amount = 1,
            vehicleName = viewModel.selectedVehicle.value?.vehicleLabel.orEmpty()
        )
        // Positional arguments; the nulls leave those address fields unset.
        val address = DeliveryAddressRequest(
            viewModel.firstName.value,
            viewModel.lastName.value,
            null,
            viewModel.street.value,
            viewModel.town.value,
            null,
            null,
            viewModel.postcode.value,
            viewModel.county.value?.country.orEmpty(),
            100,
            null
        )
        // Params must be set on the repository before orderTag is called.
        viewModel.orderTagRepo.params = TagOrderParams(TagOrderRequest(listOf(vehicle), address))
        when (val result = withContext(Dispatchers.IO) { viewModel.orderTagRepo.orderTag() }) {
            is OrderSuccess -> {
                // Tags are refreshed before success is published to orderResult.
                viewModel.refreshTags()
                viewModel.orderResult.value = TagOrderSuccess
            }
            is ApiError5 -> viewModel.orderResult.value = OrderNone
            is TagOrderFeatureFailure -> viewModel.orderResult.value = OrderTagError(result.error?.screenMessage)
        }

        // Cleared after every result branch.
        viewModel.orderInProgress.update { false }
    }
}
