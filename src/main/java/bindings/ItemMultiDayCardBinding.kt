package bindings

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding

/**
 * Views of item_multi_day_card, one multi-day ticket card: the quote details group (cost, start
 * and end), the error text, the ticket name and the placeholder shown before a quote.
 */
class ItemMultiDayCardBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val detailsGroup: Group,
    @JvmField val errorView: AppCompatTextView,
    @JvmField val endTimeView: TextView,
    @JvmField val costView: TextView,
    @JvmField val startTimeView: TextView,
    @JvmField val nameView: AppCompatTextView,
    @JvmField val placeholderLayout: LinearLayout
) : ViewBinding {
    override fun getRoot(): View = root
}
