/*
 * Handles bottom sheet events for the accessible parking fragment. kind 0 works on the pin sheet's
 * behaviour and any other value on the nearby sheet's, so one class serves both sheets.
 */
package app.parking.callbacks2

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.belrimex.brireza.ui.home.travel.accessible_parking.AccessibleParkingFragment

class BottomSheetCallback(
    private val fragment: AccessibleParkingFragment,
    private val kind: Int
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        when (kind) {
            0 -> onDraggingStarted(bottomSheet)
            else -> onDraggingStopped(bottomSheet)
        }
    }

    // Expands the sheet as soon as the user starts dragging it.
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // Only STATE_DRAGGING is acted on. Settling, collapsed and hidden reports pass through
        // unchanged.
        when (kind) {
            0 -> if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                fragment.pinBottomSheetBehaviour.setState(BottomSheetBehavior.STATE_EXPANDED)
            }

            else -> if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                fragment.nearbyBottomSheetBehaviour.setState(BottomSheetBehavior.STATE_EXPANDED)
            }
        }
    }

    private fun onDraggingStarted(view: View) {
    }

    private fun onDraggingStopped(view: View) {
    }
}
