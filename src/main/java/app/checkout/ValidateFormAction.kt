/*
 * Validates the checkout form when invoked. It sets three error flags from delivery-details
 * validity, terms acceptance and whether a vehicle type is chosen. If any flag is set, it launches
 * a scroll to the first failing list item; if none are set, it asks the view model to fetch toll
 * tags.
 */
package app.checkout

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import app.norsavex.viewmodel.AddVehicleViewModel
import app.plans.FetchTollTagsAction
import com.belrimex.brireza.models.VehicleType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ValidateFormAction(
    private val viewModel: AddVehicleViewModel,
    private val scope: CoroutineScope,
    private val deliveryDetailsValid: MutableState<Boolean>,
    private val showAddressError: MutableState<Boolean>,
    private val acceptedTAndC: MutableState<Boolean>,
    private val showTAndCError: MutableState<Boolean>,
    private val vehicleTypeSelected: MutableState<VehicleType?>,
    private val showVehicleTypeError: MutableState<Boolean>,
    private val listState: LazyListState
) : Function0<Unit> {
    public override operator fun invoke() {
        var deliveryDetailsValidState = deliveryDetailsValid.value;
        showAddressError.value = !deliveryDetailsValidState;
        showTAndCError.value = !acceptedTAndC.value;
        showVehicleTypeError.value = vehicleTypeSelected.value == null;
        if (showAddressError.value || showTAndCError.value || showVehicleTypeError.value) {
            // Scroll to the first list item that has an error
            scope.launch(
                block = ScrollToIndexLambda(listState, if (!showVehicleTypeError.value) {
                    // Target index: 1 when no vehicle type is chosen, otherwise 2 for an address
                    // error, otherwise 3 when only terms fail. For example, with a type chosen but
                    // address and terms both failing, the scroll goes to 2.
                    if (showAddressError.value)
                        2
                    else
                        3
                } else {
                    1
                })
            )
        } else {
            // Reached only when all three error flags are false.
            viewModel.onAction(FetchTollTagsAction)
        }
    }

}
