/*
 * One Function0 carries several lazy lookups and button handlers of the parking start screen,
 * chosen by the action code passed in. Codes 0 and 1 return the fragment's view model factory.
 * Code 2 sends a user to login or starts adding a vehicle, and code 3 navigates by a fixed action
 * ID. Code 4 opens the pass shown in the pager, and other codes start onboarding. Handlers end in
 * Unit so every branch fits the Any? result type.
 */
package app.parking.nav

import android.content.Intent
import androidx.viewpager2.widget.ViewPager2
import app.addvehicle.AddVehicleFlow
import androidx.navigation.ActionOnlyNavDirections
import app.parking.UserPrefs
import app.sdk.SdkFactory
import androidx.navigation.fragment.NavHostFragment
import app.vehicle.sync.OnBoardingLauncher
import com.belrimex.brireza.models.ParkingPass
import com.belrimex.brireza.ui.parking.ParkingStartFragment
import com.belrimex.brireza.ui.vehicle.AddVehicleActivity
import com.belrimex.brireza.ui.vehicle.AddVehicleArgs

class ParkingStartAction(val fragment: ParkingStartFragment, val action: Int) : Function0<Any?> {

    override fun invoke(): Any? = with(fragment) {
        when (action) {
            0 -> viewModelFactory
            1 -> viewModelFactory
            2 -> {
                when {
                    // Only a user who is neither registered nor phone-only is sent to login;
                    // clearTask = true is passed to that start call.
                    !UserPrefs.isRegistered() && !UserPrefs.isPhoneOnly() -> {
                        SdkFactory.startLoginActivity(requireActivity(), clearTask = true)
                    }

                    else -> {
                        // Phone-only users pass OOP as previousFlow and all others pass UNKNOWN.
                        // The args travel in the intent under the addVehiclesArgs key.
                        val vehicleLimit = if (UserPrefs.isPhoneOnly()) AddVehicleFlow.OOP else AddVehicleFlow.UNKNOWN
                        val activity = requireActivity()
                        val args = AddVehicleArgs(previousFlow = vehicleLimit)
                        val intent = Intent(activity, AddVehicleActivity::class.java)
                        intent.putExtra("addVehiclesArgs", args)
                        activity.startActivity(intent)
                    }
                }
                Unit
            }
            3 -> {
                NavHostFragment.findNavController(fragment).navigate(ActionOnlyNavDirections(2131296751))
                Unit
            }
            4 -> {
                // The pager's adapter is cast to ParkingMenuAdapter, and the item at the currently
                // shown page is read from its list.
                val adapter = (binding.sixthView as ViewPager2).adapter as ParkingMenuAdapter
                val currentItem = (binding.sixthView as ViewPager2).currentItem
                // The safe cast yields null for a page whose item is not a ParkingPass, so such a
                // page selects nothing.
                val pass = adapter.currentList[currentItem] as? ParkingPass
                if (pass != null) {
                    onParkingPassSelected(pass)
                }
                Unit
            }
            else -> {
                OnBoardingLauncher.start(requireContext())
                Unit
            }
        }
    }
}
