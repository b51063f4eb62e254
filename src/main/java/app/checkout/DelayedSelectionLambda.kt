/*
 * Suspending callback that records a vehicle-type choice and then opens a sheet. It writes the
 * tapped index into the shared int state, sends the chosen type to the view model, waits, and then
 * shows the sheet.
 */
package app.checkout

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableIntState
import app.norsavex.viewmodel.AddVehicleViewModel
import app.plans.UpdateVehicleTypeSelected
import com.belrimex.brireza.models.VehicleType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

@OptIn(ExperimentalMaterial3Api::class)
internal class DelayedSelectionLambda(
    private val label: MutableIntState,
    private val index: Int,
    private val viewModel: AddVehicleViewModel,
    private val vehicleType: VehicleType,
    private val nexstep: SheetState
) : suspend (CoroutineScope) -> Unit {
    public override suspend operator fun invoke(p1: CoroutineScope) {
        label.intValue = index
        viewModel.onAction(
            UpdateVehicleTypeSelected(
                vehicleType
            )
        )

        // The sheet opens only after this 500 ms pause. If the launching scope is cancelled during
        // the delay, show() is never called.
        delay(500L)
        nexstep.show()
    }

}
