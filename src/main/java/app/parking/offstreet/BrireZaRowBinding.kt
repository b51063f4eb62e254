package app.parking.offstreet

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding

/**
 * Views of one row of the user's tag list (app.network.SelectionAdapter, kind 2): the
 * [tagNumberText], the [labelText] and [plateText] of the tag's vehicle, and the [hintText] and
 * [indicatorView] shown while the tag has no number yet (ordered, not delivered). [kind] is the
 * layout's number among the bindings of this shape.
 */
class BrireZaRowBinding(
    val rootLayout: LinearLayout,
    val hintText: AppCompatTextView,
    val tagNumberText: TextView,
    val labelText: AppCompatTextView,
    val plateText: AppCompatTextView,
    val indicatorView: View,
    val kind: Int
) : ViewBinding {
    override fun getRoot(): View = rootLayout
}
