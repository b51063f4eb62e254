/*
 * Handles checked changes for three unrelated screens and lists, choosing the branch by mode and
 * casting owner and payload to the types that mode expects. Mode 0 records privacy acceptance on
 * the terms screen. Mode 1 reports a map layer toggle, and any other mode updates a vehicle's
 * subscription.
 */
package app.signup.handlers

import android.widget.CompoundButton
import com.google.android.material.button.MaterialButton
import com.belrimex.brireza.databinding.ActivityTermsBinding
import maplayers.MapLayerAdapter
import app.parking.qpark.VehicleAdapter
import com.belrimex.brireza.models.MapLayer
import com.belrimex.brireza.models.QParkVehicle
import com.belrimex.brireza.ui.signup.TermsActivity

class SwitchStateListener(val mode: Int, val owner: Any, val payload: Any) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton?, isChecked: Boolean) {
        when (mode) {
            0 -> {
                val activity = owner as TermsActivity
                val binding = payload as ActivityTermsBinding
                // The continue button follows the privacy box directly, so unchecking disables it
                // again.
                activity.privacyChecked = isChecked
                (binding.continueButton as MaterialButton).isEnabled = isChecked
            }
            1 -> {
                val adapter = owner as MapLayerAdapter
                val mapLayer = payload as MapLayer
                // The layer is copied rather than changed in place. The listener receives the copy
                // with isEnabled set.
                val updated = mapLayer.copy(isEnabled = isChecked)
                adapter.onLayerToggled(updated)
            }
            else -> {
                // Here the roles are swapped: owner is the vehicle and payload is the adapter. The
                // vehicle is changed in place before the adapter's callback is told.
                val model = owner as QParkVehicle
                val adapter = payload as VehicleAdapter
                model.isQParkSubscribed = isChecked
                adapter.callback.onVehicleChanged(model)
            }
        }
    }
}
