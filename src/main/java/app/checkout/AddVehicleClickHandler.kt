/*
 * Handles a vehicle pick: a coroutine waits 250 ms, stores the chosen index in the shared int
 * state, then hides the bottom sheet. When that job ends, even by cancellation,
 * ViewModelCompletionCallback case 2 dispatches SetTermsAcceptedAction(false).
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package app.checkout

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableIntState
import app.norsavex.viewmodel.AddVehicleViewModel
import com.belrimex.brireza.models.VehicleType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AddVehicleClickHandler(
    private val scope: CoroutineScope,
    private val state: MutableIntState,
    private val viewModel: AddVehicleViewModel,
    private val sheetState: SheetState
) : (Int, VehicleType) -> Unit {
    override fun invoke(index: Int, vehicleType: VehicleType) {
        scope.launch {
            delay(250)
            state.intValue = index
            // hide suspends until the sheet finishes animating, so the completion callback runs
            // after it.
            sheetState.hide()
        }.invokeOnCompletion(ViewModelCompletionCallback(viewModel, 2))
    }
}
