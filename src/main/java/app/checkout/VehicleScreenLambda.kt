/*
 * Captures the arguments of one VehicleCard call and replays them when invoked with a Composer, so
 * the card can be redrawn without its caller.
 */
package app.checkout

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.belrimex.brireza.models.Vehicle
import com.belrimex.brireza.models.VehicleType

class VehicleScreenLambda(
    private val vehicle: Vehicle,
    private val vehicleType: VehicleType,
    private val tollTags: List<ZalreLor>,
    private val isSelected: Boolean,
    private val onChangeVehicleClicked: (Vehicle, Int) -> Unit,
    private val onEditClicked: ViewModelActionCallback,
    private val onDeleteClicked: ViewModelActionCallback,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    /**
     * changed or 1 turns, say, 4 into 5; the caller's flags are unused.
     */
    override fun invoke(composer: Composer, ignoredFlags: Int) {
        // Recomposes the card with the original change flags
        VehicleCard(
            vehicle,
            vehicleType,
            tollTags,
            isSelected,
            onChangeVehicleClicked,
            onEditClicked,
            onDeleteClicked,
            composer,
            updateChangedFlags(changed or 1)
        )
    }
}
