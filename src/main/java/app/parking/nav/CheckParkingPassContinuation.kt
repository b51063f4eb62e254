/*
 * Runs after a zone is confirmed. It looks for a stored pass whose zone name and plate match the
 * current vehicle. If one exists, it shows a dialog with that pass's end time. Otherwise it shows
 * progress and fetches parking options in a coroutine launched with job2 as its context.
 */
package app.parking.nav

import app.parking.DialogClickListener
import app.ui.common.Utils2 as Utils
import com.belrimex.brireza.ui.parking.ParkingChooseZoneFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import kotlinx.coroutines.launch

suspend fun ParkingChooseZoneFragment.checkParkingPass(zoneName: String) {
    //check if a pass for this zone and the current vehicle exists
    //if yes, show dialog, else continue
    val parkingPassList = settingsStore.runInBackground().firstOrNull {
        it.zoneName == zoneName && it.vehicleReg == vehiclesStore.getVehicle()?.vehiclePlate
    }
    if (parkingPassList != null) {
        val dialog = AlertDialogBuilder(requireContext())
        dialog.setTitle(2131951897)
        // If parkingEnd is null, the format argument passed to getString is null rather than a
        // formatted date.
        dialog.setMessage(getString(2131951896, parkingPassList.parkingEnd?.let { Utils.formatLondonDate(it) }))
        dialog.setPositiveButton(2131951656, DialogClickListener(3, this, zoneName))
        dialog.setNegativeButton(2131951804, null)
        dialog.show()
    } else {
        showProgress(true)
        launch(job2) {
            fetchParkingOptions(zoneName)
        }
    }
}
