/*
 * Handles clicks for the EasyTrip screen, with the mode chosen at creation deciding which activity
 * or flow opens. Several modes share a destination. Modes 0 and 1 both open the car park locations
 * screen with "EasyTrip", and modes 2 and 3 both open the off-street parking landing screen.
 */
package app.parking.home

import android.content.Intent
import android.view.View
import app.parking.UserPrefs
import app.parking.offstreet.PendingTag
import com.belrimex.brireza.R
import com.belrimex.brireza.ui.CarParkLocationsActivity
import com.belrimex.brireza.ui.login.LoginActivity
import com.belrimex.brireza.ui.profile.offstreetparking.easy_trip.OffStreetParkingEasyTripActivity
import com.belrimex.brireza.ui.profile.offstreetparking.landing.OffStreetParkingLandingActivity
import com.belrimex.brireza.ui.profile.passes.change_vehicle.ChangeVehicleArgs
import com.belrimex.brireza.ui.signup.PhoneVerificationActivity
import ui.compat.ChangeVehicleLauncher

class ParkingClickListener(
    private val host: EasyTripFragment,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                CarParkLocationsActivity.start(host.requireContext(), "EasyTrip")
            }

            1 -> {
                CarParkLocationsActivity.start(host.requireContext(), "EasyTrip")
            }

            2 -> {
                OffStreetParkingLandingActivity.start(host.requireActivity())
            }

            3 -> {
                OffStreetParkingLandingActivity.start(host.requireActivity())
            }

            4 -> {
                val activity = host.requireActivity()
                activity.startActivity(Intent(activity, OffStreetParkingEasyTripActivity::class.java))
            }

            // The view model is told first, and then the picker is shown. This needs a default OSP
            // vehicle, because value!! throws when it is null. The picked vehicle goes to a mode 0
            // MultiTargetHandler wrapping this host.
            5 -> {
                // Open vehicle change flow for OSP.
                host.parkingViewModel.onChangeVehicleClicked()

                ChangeVehicleLauncher.show(
                    host.childFragmentManager,
                    ChangeVehicleArgs(
                        host.parkingViewModel.getDefaultOspVehicle().value!!,
                        host.getString(R.string.change_vehicle)
                    ),
                    MultiTargetHandler(host, 0)::onVehicleSelected
                )
            }

            6 -> {
                host.openAddTag(PendingTag.NewTag)
            }

            7 -> {
                host.openAddTag(PendingTag.ExistingTag)
            }

            else -> {
                // Any mode not listed above sends registered devices to login and unregistered
                // ones to phone verification.
                if (UserPrefs.isDeviceRegistered()) {
                    LoginActivity.start(host.requireActivity())
                } else {
                    PhoneVerificationActivity.start(host.requireActivity())
                }
            }
        }
    }
}
