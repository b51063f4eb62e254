package app.parking3

import android.view.View
import app.zalrelor.ui2.NavControllerHelper
import com.belrimex.brireza.ui.parking.parking_duration.ParkingDurationContainerDialog

/**
 * Branch 0 calls p() on the nav controller; any other value opens GoToParkingStart without review
 * or pass.
 */
class ParkingDurationDialogClickListener(val dialog: ParkingDurationContainerDialog, val branch: Int) : View.OnClickListener {
    override fun onClick(p0: View) {
        when (branch) {
            0 -> {
                NavControllerHelper.findNavController(dialog).p()
            }

            else -> {
                NavControllerHelper.findNavController(dialog).o(
                    GoToParkingStart(false, null)
                )
            }
        }
    }
}
