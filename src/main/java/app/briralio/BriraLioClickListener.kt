/*
 * One click listener serves several car-parks screen buttons, with the action chosen by the
 * integer given at construction. Every action goes through the fragment: starting screens, reading
 * the last known location, hiding marker info, or sending actions to its parking view model.
 */
package app.briralio

import android.content.Intent
import android.view.View
import app.parking.UserPrefs
import app.parking.nav.FetchNearbyOffStreetParking as FetchNearbyOffStreetParkingAction
import app.parking.nav.FetchVehicles
import app.parking.nav.LoadTagsEvent
import app.parking.nav.TravelOption
import travel.selectedOption
import com.belrimex.brireza.ui.HelpActivity
import com.belrimex.brireza.ui.home.travel.car_parks.BriraLioFragment
import com.belrimex.brireza.ui.login.LoginActivity
import com.belrimex.brireza.ui.profile.offstreetparking.landing.OffStreetParkingLandingActivity
import com.belrimex.brireza.ui.signup.PhoneVerificationActivity

class BriraLioClickListener(
    fragment: BriraLioFragment,
    actionType: Int
) : View.OnClickListener {

    private val fragment = fragment
    private val actionType = actionType  // 0 = Help, 1 = GPS, 2 = Close marker, 3 = Register

    override fun onClick(v: View?) {
        when (actionType) {
            0 -> {
                HelpActivity.start(fragment.requireActivity())
            }
            1 -> {
                // Only the success path is handled; the result goes to a location listener built
                // with false.
                fragment.locationClient.lastLocation
                    .addOnSuccessListener(BriraLioLocationListener(fragment, false))
            }
            2 -> {
                fragment.hideMapMarkerInfo()
            }
            3 -> {
                // Sends the user to sign-in or sign-up depending on the selected option; options
                // not listed below only hide marker info.
                val action = fragment.travelViewModel.selectedOption.value
                fragment.hideMapMarkerInfo()
                when (action) {
                    // Tag and trip options go to login when the device is registered and to phone
                    // verification otherwise.
                    TravelOption.PARKING_TAG, TravelOption.TOLL_TAG, TravelOption.EASY_TRIP ->
                        if (UserPrefs.isDeviceRegistered())
                            fragment.startActivity(Intent(fragment.requireActivity(), LoginActivity::class.java))
                        else
                            fragment.startActivity(Intent(fragment.requireActivity(), PhoneVerificationActivity::class.java))
                    // For a registered user, off-street parking opens its landing screen from the
                    // activity without a transition animation; other users go to login.
                    TravelOption.OFF_STREET_PARKING ->
                        if (UserPrefs.isRegistered()) {
                            val activity = fragment.requireActivity()
                            val intent = Intent(activity, OffStreetParkingLandingActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                            activity.startActivity(intent)
                        } else
                            fragment.startActivity(Intent(fragment.requireActivity(), LoginActivity::class.java))
                    else -> {}
                }
            }
            4 -> {
                fragment.showTabbedLayout()
                // Three view-model actions are sent in this order: vehicles (with true), tags,
                // then nearby "QPark" car parks.
                fragment.parkingViewModel.onAction(FetchVehicles(true))
                fragment.parkingViewModel.onAction(LoadTagsEvent)
                fragment.parkingViewModel.onAction(FetchNearbyOffStreetParkingAction("QPark"))
            }
            // Action 5 and any unlisted number both reload parking data.
            5 -> {
                fragment.loadParkingData()
            }
            else -> {
                fragment.loadParkingData()
            }
        }
    }
}
