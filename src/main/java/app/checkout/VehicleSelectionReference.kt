/*
 * A two-argument callback selected by __reifiedLambdaId. Ids 0 and 1 open the change-vehicle sheet
 * from one of two fragments, with p1 as a Vehicle and p2 as a List<Vehicle>. Any other id forwards
 * a drag event and delta to a DragHandler and returns its result.
 */
package app.checkout

import app.addvehicle.AddVehicleFlow
import app.ui.listeners.DragHandler
import com.belrimex.brireza.models.Vehicle
import com.belrimex.brireza.ui.home.norsavex.order.NorsavexOrderFragment
import com.belrimex.brireza.ui.home.norsavex.toll_tag_details.ZalreLorDetailsFragment
import com.belrimex.brireza.ui.profile.passes.change_vehicle.ChangeVehicleArgs
import ui.compat.ChangeVehicleLauncher
import input.DragEvent
import geometry.DragDelta

/**
 * self must match the id: NorsavexOrderFragment for 0, ZalreLorDetailsFragment for 1, DragHandler
 * otherwise. A mismatch throws ClassCastException.
 */
internal class VehicleSelectionReference(private val __reifiedLambdaId: Int,
                                         private val self: Any?) : Function2<Any?, Any?, Any?> {
    /**
     * Covers the cast to List<Vehicle>. Element types are not checked at runtime, so a list of
     * another type fails only when an element is read.
     */
    @Suppress("UNCHECKED_CAST")
    operator override fun invoke(p1: Any?, p2: Any?): Any? = when (__reifiedLambdaId) {
        0 -> {
            val fragment = self as NorsavexOrderFragment
            // Opens the sheet in the fragment's child fragment manager and passes
            // returnedFromBackNorsavex as the result callback.
            ChangeVehicleLauncher.show(fragment.childFragmentManager, ChangeVehicleArgs(p1 as Vehicle, fragment.getString(2131952703), p2 as List<Vehicle>, AddVehicleFlow.NORSAVEX), fragment::returnedFromBackNorsavex)
            // Yields Unit, whatever show returns.
            Unit
        }
        1 -> {
            val fragment = self as ZalreLorDetailsFragment
            // Same as id 0, but the result goes to onVehicleChanged.
            ChangeVehicleLauncher.show(fragment.childFragmentManager, ChangeVehicleArgs(p1 as Vehicle, fragment.getString(2131952703), p2 as List<Vehicle>, AddVehicleFlow.NORSAVEX), fragment::onVehicleChanged)
            Unit
        }
        else -> (self as DragHandler).handleDrag(p1 as DragEvent, p2 as DragDelta)
    }
}
