package app.parking.offstreet

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding

/**
 * One row of the county picker: the tappable [frame] and the county's [title]. [kind] is the
 * layout's number among the bindings of this shape.
 */
class CountyRowBinding(
    val kind: Int,
    val frame: FrameLayout,
    val title: AppCompatTextView
) : ViewBinding {
    override fun getRoot(): View = frame
}
