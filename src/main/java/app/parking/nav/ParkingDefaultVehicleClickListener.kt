/*
 * One click listener serves several buttons of the default-vehicle screen, choosing its behaviour
 * from the action code fixed at construction. Code 0 goes back one step. Code 1 deletes the
 * selected vehicle, then opens zone choice with a title and the view model's concise zone list.
 * Any other code deletes the vehicle and asks the view model to refresh zones.
 */
package app.parking.nav

import android.view.View
import app.logging.AppLogger
import androidx.navigation.fragment.NavHostFragment
import com.belrimex.brireza.R
import com.belrimex.brireza.ui.parking.ParkingDefaultVehicleFragment

class ParkingDefaultVehicleClickListener(val fragment: ParkingDefaultVehicleFragment, val action: Int) : View.OnClickListener {

    override fun onClick(v: View): Unit = with(fragment) {
        when (action) {
            0 -> {
                NavHostFragment.findNavController(fragment).navigateUp()
            }
            1 -> {
                // A selectedVehicleId of -1 means no vehicle is selected, so nothing is deleted.
                if (selectedVehicleId != -1) {
                    vehiclesStore.deleteVehicle(selectedVehicleId)
                }
                // A navigation failure is logged, not thrown. The deletion above has already run,
                // so the user stays on this screen without the vehicle.
                try {
                    val navController = NavHostFragment.findNavController(fragment)

                    navController.navigate(GoToParkingChooseZone2(
                        getString(R.string.parking_choose_zone),
                        viewModel.buildConciseZoneList()
                    ))
                } catch (e: Exception) {
                    AppLogger.error(e, "Failed to navigate to choose parking zone fragment")
                }
            }
            else -> {
                if (selectedVehicleId != -1) {
                    vehiclesStore.deleteVehicle(selectedVehicleId)
                }
                viewModel.onAction(RefreshZoneAction)
            }
        }
    }
}
