/*
 * Holds every argument for VehicleSheet as a field, so the sheet can be composed later by calling
 * the object like a function. The object builds no state of its own. Each composition passes the
 * same captured values.
 */
package app.addvehicle

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.zalrelor.ui2.VehicleSheet
import com.belrimex.brireza.models.VehicleType

/*
 * Composes [VehicleSheet] again with the arguments it was given.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class VehicleSheetContent(
    private val modifier: Modifier,
    private val index: Int,
    private val elevation: Float,
    private val sheetState: SheetState,
    private val vehicleTypes: List<VehicleType>,
    private val visible: Boolean,
    private val onSelect: (Int, VehicleType?) -> Unit,
    private val onDismiss: (Int, VehicleType?) -> Unit,
    private val onConfirm: () -> Unit,
    private val onCancel: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // The arguments are positional, so their order must keep matching the parameter order of
        // VehicleSheet.
        VehicleSheet(
            modifier,
            index,
            elevation,
            sheetState,
            vehicleTypes,
            visible,
            onSelect,
            onDismiss,
            onConfirm,
            onCancel,
        )
    }
}
