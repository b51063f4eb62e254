// Stand-in for the parts of Material's SideSheetBehavior that its settling runnable uses and the
// library keeps private: the drag helper, the state and setting the state without settling.
package sheets

import android.view.View
import androidx.customview.widget.ViewDragHelper

interface SideSheetBehavior<V : View> {

    val viewDragHelper: ViewDragHelper?

    /** The sheet's state; 2 is STATE_SETTLING. */
    val state: Int

    fun setStateInternal(state: Int)
}
