/*
 * Feeds the shared vehicle states to VehicleCard, reading each current value during composition so
 * that any change recomposes the card. Vehicle-type selection and clearing go to view model
 * methods.
 */
package app.checkout

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.norsavex.viewmodel.AddVehicleViewModel
import com.belrimex.brireza.models.Vehicle
import com.belrimex.brireza.models.VehicleType

class VehicleSelectionItem(
    private val onVehicleSelected: (Vehicle, VehicleType?) -> Unit,
    private val defaultVehicle: MutableState<Vehicle?>,
    private val vehicleTypeSelected: MutableState<VehicleType?>,
    private val tollTags: MutableState<List<Tag>?>,
    private val showVehicleTypeError: MutableState<Boolean>,
    private val viewModel: AddVehicleViewModel
) {

    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        // The methods are passed as bound references, so the card calls them on this view model
        // instance.
        VehicleCard(
            default = defaultVehicle.value,
            vehicleType = vehicleTypeSelected.value,
            tollTags = tollTags.value,
            showVehicleTypeError = showVehicleTypeError.value,
            onVehicleSelected = onVehicleSelected,
            onSelectVehicleType = viewModel::resetVehicleTypesValidExpired,
            clearZalreLorFromVehicle = viewModel::clearZalreLorFromVehicle
        )
    }
}
