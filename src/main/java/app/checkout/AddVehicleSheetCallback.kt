/*
 * Waits 500 ms in the given scope, then hides the bottom sheet when caseId is 0 or shows it for
 * any other value. AddVehicleResultCallback handles completion by clearing the delivery-required
 * flag and calling onAddVehicle. Because it is a completion handler, it runs even if the coroutine
 * is cancelled during the delay.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package app.checkout

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import app.norsavex.viewmodel.AddVehicleViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AddVehicleSheetCallback(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val viewModel: AddVehicleViewModel,
    private val onAddVehicle: () -> Unit,
    private val caseId: Int
): () -> Unit {
    override fun invoke() {
        when (caseId) {
            0 -> {
                scope.launch {
                    delay(500)
                    sheetState.hide()
                }.invokeOnCompletion(AddVehicleResultCallback(viewModel, onAddVehicle, 0))
            }
            else -> {
                scope.launch {
                    delay(500)
                    sheetState.show()
                }.invokeOnCompletion(AddVehicleResultCallback(viewModel, onAddVehicle, 1))
            }
        }
    }
}
