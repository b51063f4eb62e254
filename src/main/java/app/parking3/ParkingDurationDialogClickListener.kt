/*
 * One click listener class serves two buttons of the parking duration dialog, chosen by branch: 0
 * goes back up the stack, and any other value navigates to GoToParkingStart with no review and no
 * pass.
 */
package app.parking3

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.belrimex.brireza.ui.parking.parking_duration.ParkingDurationContainerDialog

class ParkingDurationDialogClickListener(val dialog: ParkingDurationContainerDialog, val branch: Int) : View.OnClickListener {
    override fun onClick(p0: View) {
        when (branch) {
            0 -> {
                NavHostFragment.findNavController(dialog).navigateUp()
            }

            else -> {
                NavHostFragment.findNavController(dialog).navigate(
                    GoToParkingStart(false, null)
                )
            }
        }
    }
}
