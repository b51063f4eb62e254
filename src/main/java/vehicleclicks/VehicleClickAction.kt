package vehicleclicks

import android.content.Intent
import android.view.View
import app.parking.nav.UpdateDefaultOspVehicle
import barrier.CarParkListSheet
import com.belrimex.brireza.models.Vehicle
import com.belrimex.brireza.ui.profile.offstreetparking.easy_trip.OffStreetParkingAddTagActivity

/**
 * Click on a button that acts for one [vehicle]; [kind] picks the action as the callers number it.
 * Kind 21 is the add-tag button of a car park sheet (StateHandlerFunction branch 6): the vehicle
 * becomes the selected one, so the add-tag screen (as EasyTripFragment.openAddTag opens it) adds
 * the tag for it.
 */
class VehicleClickAction(
    private val kind: Int,
    private val target: Any,
    private val vehicle: Vehicle
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            21 -> {
                val sheet = target as CarParkListSheet
                sheet.viewModel.onAction(UpdateDefaultOspVehicle(vehicle))
                sheet.startActivity(Intent(sheet.requireContext(), OffStreetParkingAddTagActivity::class.java))
            }
            else -> throw IllegalArgumentException("VehicleClickAction: no action of kind $kind")
        }
    }
}
