package sheets

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * A tap that opens a collapsed bottom sheet and collapses an open one (GoFragment's detail sheet
 * toggle). [kind] is its number among the click handlers that share this shape.
 */
class SheetClickHandler(
    val behavior: BottomSheetBehavior<*>,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        behavior.state = if (behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            BottomSheetBehavior.STATE_COLLAPSED
        } else {
            BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
