/*
 * Shows counties in a RecyclerView, one row per entry, with the county name as the row title. Rows
 * are inflated from the county item layout and wrapped in a binding that a view holder keeps. Each
 * row's click goes to a listener built from this adapter, the item and the owning picker fragment.
 */
package app.parking.offstreet

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.vehicle.actions.ItemClickListener
import android.view.LayoutInflater
import com.belrimex.brireza.R
import com.belrimex.brireza.models.CountyData
import app.parking.offstreet.CountyRowBinding as DialogParkingDurationContainerBinding

class CountyAdapter(val fragment: CountyPickerDialogFragment, val listener: CountySelectionListener?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The picker fragment fills this list: it clears it, adds the entries again and then calls
     * notifyDataSetChanged. getItemCount reads its size.
     */
    val counties = arrayListOf<CountyData>()

    override fun getItemCount(): Int {
        return counties.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns CountyViewHolder.
        with(holder as CountyViewHolder)
        {
            val item = counties[position]
            (binding.title as AppCompatTextView).text = item.name
            (binding.frame as FrameLayout).setOnClickListener(
                ItemClickListener(
                    this@CountyAdapter,
                    item,
                    fragment,
                    6
                )
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_county,
            parent,
            false
        )
        // If the title view is missing, creation stops, and the exception message gives that
        // view's resource name.
        val title = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131297395)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131297395)
            )
        return CountyViewHolder(
            this@CountyAdapter,
            DialogParkingDurationContainerBinding(21, view as FrameLayout, title)
        )

    }
}
