/*
 * One callback class handles three results of the parking duration dialog, chosen by branch. Each
 * branch casts its argument to the type it expects, so a mismatched value throws
 * ClassCastException.
 */
package app.parking3

import android.os.Bundle
import androidx.core.view.isGone
import androidx.navigation.fragment.NavHostFragment
import com.belrimex.brireza.models.ParkingPass
import com.belrimex.brireza.ui.parking.parking_duration.ParkingDurationContainerDialog
import com.belrimex.brireza.ui.view.ParkingHeaderView

class ParkingDurationDialogHandler(val dialog: ParkingDurationContainerDialog, val branch: Int) : Function1<Any?, Unit> {
    override operator fun invoke(p1: Any?) {
        when (branch) {
            0 -> {
                val parkingPass = p1 as ParkingPass
                // A pass with no ticket type goes to the fixed destination with only the review
                // flag set. A pass with a type goes through GoToParkingStart and carries the pass.
                if (parkingPass.ticketTypeName.isNullOrEmpty()) {
                    NavHostFragment.findNavController(dialog).navigate(2131296746,
                        Bundle().apply {
                            putBoolean("shouldShowReview", true)
                        }, null)
                } else {
                    NavHostFragment.findNavController(dialog).navigate(
                        GoToParkingStart(
                            shouldShowReview = true,
                            parkingPass = parkingPass,
                        )
                    )
                }
            }

            1 -> {
                // The value is only type-checked, then the dialog closes by navigating up.
                p1 as String
                NavHostFragment.findNavController(dialog).navigateUp()

            }

            else -> {
                // true hides the cancel button and false shows it; this throws if the dialog's
                // binding is already null.
                val show = p1 as Boolean
                (dialog.binding!!.header as ParkingHeaderView).btnCancel.isGone = show
            }
        }
    }
}
