/*
 * A single dialog click listener shared by several screens, where tag picks both the action and
 * the type target is cast to. Tags 0 to 5 each map to one fixed target type, and every other tag
 * treats target as an EditCardActivity. A target of the wrong type fails with ClassCastException,
 * and only when the button is clicked.
 */
package app.parking.callbacks

import android.content.Context
import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import app.addvehicle.AddVehicleActivityProvider
import app.addvehicle.ViewBindingFactory
import app.brireza.settings.deleteCard
import app.parking3.ParkingDurationFragment
import app.zalrelor.ui2.SettingsOpener
import com.belrimex.brireza.models.LicencePlateValidationStatus
import com.belrimex.brireza.ui.home.mobility.end_trip.EndTripDialog
import com.belrimex.brireza.ui.profile.EditCardActivity
import com.belrimex.brireza.ui.vehicle.AddVehicleActivity
import kotlinx.coroutines.launch

class DialogClickListener(
    private val target: Any?,
    private val tag: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (tag) {
            0 -> {
                val fragment = target as PassDetailsFragment
                // job2 becomes the coroutine's parent in place of the lifecycle scope's job, so
                // cancelling job2 stops the cancellation request.
                fragment.lifecycleScope.launch(fragment.job2) { CancelPassLambda(fragment).invoke() }
            }
            1 -> (target as AddVehicleActivity)
                .handleValidationResult(LicencePlateValidationStatus.SERVICE_UNAVAILABLE)
            2 -> (target as ViewBindingFactory)
                .invoke()
            3 -> (target as AddVehicleActivityProvider)
                .invoke()
            4 -> {
                val context: Context = (target as EndTripDialog).requireContext()
                SettingsOpener.gotoSettings(context)
            }
            5 -> (target as ParkingDurationFragment).validateAndSubmit()
            else -> (target as EditCardActivity)
                .let { activity ->
                    val account = activity.paymentMeans.account.toString()
                    // The account string is read before launching, so the deletion uses the
                    // account shown at the moment of the click.
                    activity.lifecycleScope.launch { activity.deleteCard(account) }
                }
        }
    }
}
