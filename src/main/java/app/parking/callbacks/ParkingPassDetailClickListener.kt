/*
 * Handles two clicks on a parking pass detail page, chosen by mode. Mode 0 dismisses any pending
 * dialog and invokes a UiEventHandler bound to updateEffect on the enclosing details page with
 * OspLoadEvent. Any other mode opens the change-vehicle picker for the selected vehicle, and a
 * pick runs changeVehicle in a coroutine on the fragment's job2.
 */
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
                // The cancel confirmation is asked by this pass's own page (the PassDetailsFragment
                // holding this page's nav host): the shared effect reaches only one page, the first drawn.
                val page = fragment.requireParentFragment().requireParentFragment()
                // requireParentFragment throws if either of the two parent levels is missing, so
                // this must only run while the page is attached.
                UiEventHandler(1, page, PassDetailsFragment::class.java, "updateEffect", "updateEffect(Lapp/parking/callbacks/PassDetailsEffect;)V", 0, 2).invoke(OspLoadEvent)
            }

            else -> {
                val vehicle = fragment.selectedVehicle
                // With no selected vehicle, a click in this mode does nothing.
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
