package app.addvehicle

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.belrimex.brireza.models.VehicleType

/*
 * Add all items to the list.
 */
internal class VehicleListBuilder(
    private val vehicleTypes: List<VehicleType>,
    private val onItemClick: ((Int, VehicleType?) -> Unit)?,
    private val onHeaderClick: () -> Unit,
    private val onItemSelected: (Int, VehicleType?) -> Unit,
    private val previousIndex: MutableIntState,
    private val itemSelected: MutableState<VehicleType?>,
) : (LazyListScope) -> Unit {
    /**
     * Emission order sets list order: header first, then one row per vehicle type, then the
     * optional button. Row callbacks get an index into vehicleTypes, not a position in the lazy
     * list.
     */
    override fun invoke(lazyListScope: LazyListScope) {
        with(lazyListScope) {
            item { screenItem(onHeaderClick) }

            vehicleSection(vehicleTypes, onItemSelected, previousIndex, itemSelected)

            // The button at the end of the list is only shown when there is a handler for it.
            onItemClick?.let {
                // The button reads previousIndex and itemSelected only when clicked, so it hands
                // over the latest row selection.
                item { changeVehicleButton(it, previousIndex, itemSelected) }
            }
        }
    }
}
