/*
 * Handles clicks in the change-vehicle fragment, chosen by index: 0 closes it, 1 opens add-vehicle
 * or login, and any other value confirms the current vehicle.
 */
package app.vehicle.actions

import android.content.Intent
import android.view.View
import android.view.View.OnClickListener
import app.parking.UserPrefs
import app.zalrelor.ui2.AddVehicleIntents
import com.belrimex.brireza.ui.login.LoginActivity
import com.belrimex.brireza.ui.vehicle.AddVehicleArgs

class VehicleClickListener(
    val owner: ChangeVehicleFragment,
    val index: Int,
) : OnClickListener {
    override fun onClick(view: View?) {
        when (index) {
            0 -> owner.dismiss()
            // Unregistered users are sent to login; registered users start add-vehicle through
            // resultLauncher, so its result comes back through the fragment's launcher.
            1 -> if (UserPrefs.isRegistered()) {
                val activity = owner.requireActivity()
                val flow = owner.args.previousFlow
                val intent = AddVehicleIntents.createIntent(
                    activity,
                    AddVehicleArgs(
                        previousFlow = flow,
                    ),
                )
                owner.resultLauncher.launch(intent)
            } else {
                owner.startActivity(Intent(owner.context, LoginActivity::class.java))
            }
            else -> {
                val vehicle = owner.currentVehicle
                // With no current vehicle the click is ignored and the fragment stays open;
                // otherwise the view model, the selection listener and the dismissal run in that
                // order.
                if (vehicle != null) {
                    owner.viewModel.handleAction(UpdateDefaultVehicle(vehicle, owner.args.previousFlow))
                    owner.selectionListener?.invoke(vehicle)
                    owner.dismiss()
                }
            }
        }
    }
}
