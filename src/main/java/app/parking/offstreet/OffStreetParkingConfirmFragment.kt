/*
 * Handles the results of the tag form. A registered tag is added to the recent tags with the
 * current vehicle's plate, and then the trip activity is brought back. reloadTags opens the
 * success screen instead.
 */
package app.parking.offstreet

import android.content.Intent
import app.signup.handlers.BrireZaFormFragment
import app.ui.binding.ParkingFormHolder
import com.belrimex.brireza.R
import com.belrimex.brireza.ui.profile.offstreetparking.easy_trip.OffStreetParkingEasyTripActivity
import com.belrimex.brireza.ui.profile.offstreetparking.easy_trip.OffStreetBrireZaSuccessActivity

class OffStreetParkingConfirmFragment : BrireZaFormFragment() {

    private val formBinding by lazy {
        binding!! as ParkingFormHolder
    }

    override fun onTagRegistered(tagNumber: String) {
        // The entry uses the text from the form field, not the tagNumber argument. The plate is
        // null when there is no current vehicle.
        viewModel.recentTags.add(
            OffStreetBrireZa(
                formBinding.editField.getText(), viewModel.currentVehicle()?.vehiclePlate
            )
        )

        val intent = Intent(context, OffStreetParkingEasyTripActivity::class.java)
        // CLEAR_TOP removes the activities above an existing instance rather than stacking a new
        // one on top.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        activity?.overridePendingTransition(
            R.anim.enter_from_right,
            R.anim.exit_out_left
        )
    }

    override fun reloadTags() {
        val intent = Intent(context, OffStreetBrireZaSuccessActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
    }
}
