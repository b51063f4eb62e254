package app.addvehicle

import android.view.View
import com.belrimex.brireza.models.LicencePlateValidationStatus
import com.belrimex.brireza.ui.vehicle.AddVehicleActivity

/**
 * Click listener for the buttons of [ConsentDialogFragment]
 *
 * @param owner dialog the listener belongs to
 * @param mode [ConsentDialogFragment.DEFAULT_MODE] for the cancel button, any other value for the confirm button
 */
class ButtonClickListener(@JvmField val owner: ConsentDialogFragment, @JvmField val mode: Int) : View.OnClickListener {

    /**
     * Dismisses the dialog; the confirm button also reports the given consent to [AddVehicleActivity]
     *
     * @param v
     */
    override fun onClick(v: View?) {
        // Any mode other than DEFAULT_MODE acts as the confirm button.
        when (mode) {
            ConsentDialogFragment.DEFAULT_MODE -> owner.dismiss()
            else -> {
                // The cast fails with an exception when the hosting activity is null or is not an
                // AddVehicleActivity.
                owner.dismiss()
                (owner.activity as AddVehicleActivity).handleValidationResult(LicencePlateValidationStatus.INVALID_WITH_CONSENT)
            }
        }
    }
}
