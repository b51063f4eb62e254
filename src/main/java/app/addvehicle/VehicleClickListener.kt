package app.addvehicle

import android.view.View
import com.belrimex.brireza.ui.vehicle.VehiclesActivity

/**
 * Buttons of the vehicles screen: index 0 is the toolbar action (Edit / Cancel), which switches the
 * rows between read-only and edit mode; any other index is the screen's button, which opens the
 * add-vehicle screen.
 */
class VehicleClickListener(private val activity: VehiclesActivity, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> activity.toggleEditMode()
            else -> activity.openAddVehicle()
        }
    }
}
