package ui.compat

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.vehicle.actions.ChangeVehicleFragment
import com.belrimex.brireza.models.Vehicle
import com.belrimex.brireza.ui.profile.passes.change_vehicle.ChangeVehicleArgs

/**
 * Opens the vehicle picker (ChangeVehicleFragment) from the parking, pass, off-street and toll-tag
 * screens.
 */
object ChangeVehicleLauncher {

    /** Key of the picker's ChangeVehicleArgs in its arguments. */
    const val ARGS = "changeVehicleArgs"

    private const val TAG = "ChangeVehicleFragment"

    /**
     * Shows the picker over [fragmentManager] with [args]; [onVehicleSelected] gets the vehicle the
     * user confirms there.
     */
    fun show(fragmentManager: FragmentManager, args: ChangeVehicleArgs, onVehicleSelected: (Vehicle) -> Any?) {
        val fragment = ChangeVehicleFragment()
        fragment.arguments = Bundle().apply { putParcelable(ARGS, args) }
        fragment.selectionListener = onVehicleSelected
        fragment.show(fragmentManager, TAG)
    }
}
