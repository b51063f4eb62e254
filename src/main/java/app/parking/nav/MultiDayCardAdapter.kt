/*
 * Shows multi-day parking cards, each in one of three modes: an error message, a filled quote with
 * cost and start and end times, or a placeholder when any of those three values is missing.
 * ListAdapter diffs submitted lists with the supplied callback. selectedItem marks the card whose
 * quote is shown, and clearItemDetails or refresh wipes that item's fields in place and rebinds
 * only its row. Child views are looked up once per holder in onCreateViewHolder and then reached
 * through the binding in onBindViewHolder.
 */
package app.parking.nav

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBindings
import com.belrimex.brireza.R
import com.belrimex.brireza.models.MultiDayCardItem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import bindings.ItemMultiDayCardBinding
import app.dates.DateFormats

class MultiDayCardAdapter(diffCallback: DiffUtil.ItemCallback<MultiDayCardItem>) : ListAdapter<MultiDayCardItem, ParkingItemViewHolder>(diffCallback) {

    /**
     * This is set from outside; the adapter only reads it and clears its fields.
     */
    var selectedItem: MultiDayCardItem? = null

    fun clearItemDetails() {
        selectedItem?.let {
            // Fields are reset only while the list is non-empty; with no items, the selected item
            // keeps its values.
            if (itemCount > 0){
                // The item is mutated in place rather than replaced, so the explicit
                // notifyItemChanged below is what rebinds its row to show the placeholder.
                it.parkingCost = null
                it.startTime = null
                it.endTime = null
                it.showError = false
                // indexOf gives -1 when the item is not in the submitted list, and then no row is
                // redrawn.
                val pos: Int = this.currentList.indexOf(it)
                if (pos != -1) {
                    notifyItemChanged(pos)
                }
            }
        }

    }

    /** A new start date makes the selected card's quote stale: the card goes back to its placeholder. */
    fun refresh() {
        clearItemDetails()
    }

    override fun onBindViewHolder(holder: ParkingItemViewHolder, position: Int) {
        val vh: ParkingItemViewHolder = holder
        val currentItem = getItem(position)
        vh.binding.nameView.setText(currentItem.name)
        val parkingCost: Double? = currentItem.parkingCost
        val startTime: String? = currentItem.startTime
        val endTime: String? = currentItem.endTime
        val hasError: Boolean = currentItem.showError
        val errorView = vh.binding.errorView
        val placeholderLayout = vh.binding.placeholderLayout
        val detailsGroup = vh.binding.detailsGroup
        // An error takes priority over any quote values. Details are made INVISIBLE rather than
        // GONE, so they still take up their layout space.
        if (hasError) {
            detailsGroup.visibility = View.INVISIBLE
            placeholderLayout.visibility = View.GONE
            errorView.visibility = View.VISIBLE
        } else if (parkingCost != null && startTime != null && endTime != null) {
            val rootLayout: ConstraintLayout = vh.binding.root
            // The cost Double is passed as a format argument to the string resource.
            val costStr: String = rootLayout.resources.getString(R.string.multi_day_card_view_cost, parkingCost)
            vh.binding.costView.text = costStr
            // A null parse result is passed on to the string resource as a null format argument.
            val parsedStartTime: Date? = DateFormats.apiDateFormat().parse(startTime)
            val parsedEndTime: Date? = DateFormats.apiDateFormat().parse(endTime)
            val startTimeStr: String = rootLayout.resources.getString(
                R.string.multi_day_card_view_start_time,
                parsedStartTime?.let {
                    // Shown as day/month/year, a literal comma, then 24-hour time in Europe/London
                    // time whatever the device zone. For example, an instant at 09:30 UTC prints
                    // 10:30 in summer and 09:30 in winter.
                    val formatter = SimpleDateFormat("dd/MM/yyyy',' HH:mm", Locale.getDefault())
                    formatter.timeZone = TimeZone.getTimeZone("Europe/London")
                    formatter.format(it)
                }
            )
            vh.binding.startTimeView.text = startTimeStr
            val endTimeStr: String = rootLayout.resources.getString(
                R.string.multi_day_card_view_end_time,
                parsedEndTime?.let {
                    // Uses the same pattern and zone as the start time, and a new formatter is
                    // created on each bind.
                    val formatter = SimpleDateFormat("dd/MM/yyyy',' HH:mm", Locale.getDefault())
                    formatter.timeZone = TimeZone.getTimeZone("Europe/London")
                    formatter.format(it)
                }
            )
            vh.binding.endTimeView.text = endTimeStr

            placeholderLayout.visibility = View.GONE
            detailsGroup.visibility = View.VISIBLE
            errorView.visibility = View.GONE
        } else {
            // Neither an error nor a full quote, which is the state a card is in after
            // clearItemDetails: show the placeholder.
            detailsGroup.visibility = View.INVISIBLE
            placeholderLayout.visibility = View.VISIBLE
            errorView.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParkingItemViewHolder {
        // Inflated with attachToRoot false, because RecyclerView attaches the item view itself.
        val view = LayoutInflater.from(parent.context).inflate(2131493039, parent, false)
        // Every child view of the card layout is required; report the first one that is absent.
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // This child is only checked for presence; the binding keeps no reference to it.
        ViewBindings.findChildViewById<ConstraintLayout>(view, 2131296553) ?: missing(2131296553)
        val detailsGroup = ViewBindings.findChildViewById<Group>(view, 2131296788) ?: missing(2131296788)
        val errorView = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131297423) ?: missing(2131297423)
        val endTimeView = ViewBindings.findChildViewById<TextView>(view, 2131297511) ?: missing(2131297511)
        val costView = ViewBindings.findChildViewById<TextView>(view, 2131297512) ?: missing(2131297512)
        val startTimeView = ViewBindings.findChildViewById<TextView>(view, 2131297513) ?: missing(2131297513)
        val nameView = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131297515) ?: missing(2131297515)
        val placeholderLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131297653) ?: missing(2131297653)
        // The inflated root is cast to ConstraintLayout, so the layout's root view must be of that
        // type or the cast throws.
        val binding = ItemMultiDayCardBinding(
            view as ConstraintLayout,
            detailsGroup,
            errorView,
            endTimeView,
            costView,
            startTimeView,
            nameView,
            placeholderLayout
        )
        return ParkingItemViewHolder(binding)
    }
}
