package app.parking.callbacks

import android.view.View
import com.belrimex.brireza.ui.profile.passes.ParkingPassDetailFragment
import com.belrimex.brireza.ui.profile.passes.change_vehicle.ChangeVehicleArgs
import ui.compat.ChangeVehicleLauncher
import app.bridge.DelegateWrapper

class ParkingPassDetailClickListener(
    val fragment: ParkingPassDetailFragment, val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when(mode) {
            0 -> {
                fragment.pendingAction?.o(false, false)
                (fragment.viewModel.value as PassesViewModel).dispatch(OspLoadAction)
            }

            else -> {
                val vehicle = fragment.selectedVehicle
                if (vehicle != null) {
                    ChangeVehicleLauncher.launch(
                        fragment.childFragmentManager,
                        ChangeVehicleArgs(currentVehicle = vehicle),
                        DelegateWrapper(fragment, 1)
                    )
                }
            }
        }
    }
}
