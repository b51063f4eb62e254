/*
 * Reacts when the watched bottom sheet becomes hidden or collapsed. Kind 0 raises the osp sheet to
 * half-expanded unless the pin sheet is shown. Any other kind raises the pin sheet unless the osp
 * sheet is shown.
 */
package app.briralio

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.belrimex.brireza.ui.home.travel.car_parks.BriraLioFragment

class BriraLioSheetCallback(
    private val fragment: BriraLioFragment,
    private val kind: Int
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        if (kind == 0) { } else { }
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (kind) {
            0 -> {
                // Other states, such as dragging, settling or expanded, change nothing.
                if ((newState == BottomSheetBehavior.STATE_HIDDEN ||
                     newState == BottomSheetBehavior.STATE_COLLAPSED) &&
                    !fragment.pinSheetShown) {
                    fragment.ospBottomSheetBehaviour
                        .setState(BottomSheetBehavior.STATE_HALF_EXPANDED)
                }
            }
            else -> {
                if ((newState == BottomSheetBehavior.STATE_HIDDEN ||
                     newState == BottomSheetBehavior.STATE_COLLAPSED) &&
                     !fragment.ospSheetShown) {
                    fragment.pinBottomSheetBehaviour
                        .setState(BottomSheetBehavior.STATE_HALF_EXPANDED)
                }
            }
        }
    }
}
