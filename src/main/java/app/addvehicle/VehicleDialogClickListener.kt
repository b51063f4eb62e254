package app.addvehicle

import android.view.View
import com.belrimex.brireza.models.LicencePlateValidationStatus
import com.belrimex.brireza.ui.vehicle.AddVehicleActivity

/**
 * Type 0 only dismisses the dialog. Any other type also reports VALID to the host activity.
 */
class VehicleDialogClickListener(val dialog: VehicleDetailsDialogFragment, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(type) {
            0 -> dialog.dismiss()
            else ->{
                // This cast throws ClassCastException unless the dialog's activity is an
                // AddVehicleActivity.
                dialog.dismiss()
                (dialog.activity as AddVehicleActivity).handleValidationResult(LicencePlateValidationStatus.VALID)
            }
        }
    }
}
