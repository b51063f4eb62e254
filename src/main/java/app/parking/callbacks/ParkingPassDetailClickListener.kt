package app.parking.callbacks

import android.view.View
import com.belrimex.brireza.ui.profile.passes.ParkingPassDetailFragment
import com.belrimex.brireza.ui.profile.passes.change_vehicle.ChangeVehicleArgs
import ui.compat.ChangeVehicleLauncher
import com.belrimex.brireza.models.Vehicle
import kotlinx.coroutines.launch

class ParkingPassDetailClickListener(
    val fragment: ParkingPassDetailFragment, val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when(mode) {
            0 -> {
                fragment.pendingAction?.dismiss()
                fragment.viewModel.dispatch(OspLoadAction)
            }

            else -> {
                val vehicle = fragment.selectedVehicle
                if (vehicle != null) {
                    ChangeVehicleLauncher.show(
                        fragment.childFragmentManager,
                        ChangeVehicleArgs(currentVehicle = vehicle),
                        { selected: Vehicle -> fragment.launch(fragment.job2) { fragment.changeVehicle(selected) } }
                    )
                }
            }
        }
    }
}
