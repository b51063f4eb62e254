package goscreen

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Keeps GoFragment's footer sheet on screen: a drag that would hide it leaves it collapsed.
 * [kind] is its number among the sheet callbacks that share this shape.
 */
class InfoSheetCallback(
    val behavior: BottomSheetBehavior<*>,
    val kind: Int
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}
