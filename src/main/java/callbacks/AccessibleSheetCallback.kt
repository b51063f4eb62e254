package callbacks

import android.view.View
import com.belrimex.brireza.ui.home.travel.accessible_parking.AccessibleParkingFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Watches the two bottom sheets of the accessible-parking map, so that only one of them is up at a
 * time: kind 0 is the pin-details sheet, kind 1 the nearby list.
 */
class AccessibleSheetCallback(
    private val fragment: AccessibleParkingFragment,
    private val kind: Int
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }

    /**
     * Kind 0: the details sheet swiped away while the nearby list is hidden works like a tap on
     * the map (the selected marker gets its own icon back and the list returns). Kind 1: the
     * nearby list opened while a pin's details are up closes those details the same way.
     */
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (kind) {
            0 -> {
                if (newState == BottomSheetBehavior.STATE_HIDDEN &&
                    fragment.nearbyBottomSheetBehaviour.state == BottomSheetBehavior.STATE_HIDDEN) {
                    fragment.resetSheetsAndMarker()
                }
            }
            else -> {
                if (newState == BottomSheetBehavior.STATE_EXPANDED &&
                    fragment.pinBottomSheetBehaviour.state != BottomSheetBehavior.STATE_HIDDEN) {
                    fragment.resetSheetsAndMarker()
                }
            }
        }
    }
}
