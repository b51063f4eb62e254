/*
 * One click listener class serves two buttons of the parking duration fragment, chosen by branch:
 * 0 navigates up, and any other value navigates with GoToParkingStart2(false, null).
 */
package app.parking3

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.belrimex.brireza.ui.parking.parking_duration.ParkingDurationContainerFragment

class ParkingDurationFragmentClickListener(val fragment: ParkingDurationContainerFragment, val branch: Int) : View.OnClickListener {
    override fun onClick(p0: View) {
        when (branch) {
            0 -> {
                NavHostFragment.findNavController(fragment).navigateUp()
            }

            else -> {
                NavHostFragment.findNavController(fragment).navigate(
                    GoToParkingStart2(false, null)
                )
            }
        }
    }
}
