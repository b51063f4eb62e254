/*
 * Shows barrier car parks as list rows. Each row gets the location name and address, one of two
 * icons chosen from the car park's type, and a background and divider chosen from its place in the
 * list. Rows are diffed by the car park model's own diff callback. A tap on a row hands this
 * adapter and the item to a shared dispatching click listener. Row views are built by hand from
 * one inflated layout, and a missing child view stops creation with an exception that names its
 * resource.
 */
package app.briralio

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.parking.callbacks.DispatchingClickListener
import app.ui.binding.ListRowBinding
import android.view.LayoutInflater
import com.belrimex.brireza.models.BarrierCarPark
import androidx.viewbinding.ViewBindings as ViewFinder

class BarrierCarParkAdapter(
    onItemClick: (BarrierCarPark) -> Any?
) : ListAdapter<BarrierCarPark, RecyclerView.ViewHolder>(
    BarrierCarPark.diffUtil
) {

    /**
     * Kept on the adapter; the row click listener below receives the adapter and the item, not
     * this callback directly.
     */
    val onItemClick = onItemClick

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as BarrierCarParkViewHolder
        val item = getItem(position)

        val type = item.type
        // The match is case-sensitive and needs a non-null type: "QPark Central" gets the first
        // icon, while "qpark" or a null type gets the second.
        val iconRes: Int = if (type != null && type.contains("QPark", false)) {
            2131165872
        } else {
            2131165903
        }

        vh.binding.primaryText.setText(item.dccLocationName)
        vh.binding.secondaryText.setText(item.dccLocationAddress)
        vh.binding.iconImage.setImageResource(iconRes)

        val adapter = vh.adapter
        vh.binding.rootLayout.setOnClickListener(
                DispatchingClickListener(19, adapter, item)
        )

        val listSize = adapter.getCurrentList().size
        val divider  = vh.binding.dividerView
        val content  = vh.binding.contentLayout

        // There are four styles. A lone row gets its own background and no divider. Otherwise the
        // first row shows the divider, the last row hides it, and middle rows show it. With three
        // items, position 0 is first, 2 is last and 1 is a middle row.
        if (listSize > 1) {
            val pos = vh.getBindingAdapterPosition()
            if (pos == 0) {
                content.setBackgroundResource(2131166021)
                divider.setVisibility(View.VISIBLE)
            } else if (pos == adapter.getCurrentList().size - 1) {
                content.setBackgroundResource(2131166019)
                divider.setVisibility(View.INVISIBLE)
            } else {
                content.setBackgroundResource(2131166030)
                divider.setVisibility(View.VISIBLE)
            }
        } else {
            content.setBackgroundResource(2131166020)
            divider.setVisibility(View.INVISIBLE)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(2131493042, parent, false)
        val layout = view as ConstraintLayout

        // id always holds the id looked up last, so the exception below names the first child that
        // was not found.
        var id = 2131296809
        // A view present under this id but of another class fails the cast with ClassCastException
        // instead of reaching the message below.
        val imageButton = ViewFinder.findChildViewById<View>(view, id) as AppCompatImageButton?
        if (imageButton != null) {
            id = 2131296881
            val iconImage = ViewFinder.findChildViewById<View>(view, id) as AppCompatImageView?
            if (iconImage != null) {
                id = 2131297451
                val primaryText = ViewFinder.findChildViewById<View>(view, id) as AppCompatTextView?
                if (primaryText != null) {
                    id = 2131297453
                    val secondaryText = ViewFinder.findChildViewById<View>(view, id) as AppCompatTextView?
                    if (secondaryText != null) {
                        id = 2131297623
                        val dividerView = ViewFinder.findChildViewById<View>(view, id)
                        if (dividerView != null) {
                            val binding = ListRowBinding(
                                    layout, layout, iconImage, primaryText, secondaryText, dividerView, 0
                            )
                            return BarrierCarParkViewHolder(this, binding)
                        }
                    }
                }
            }
        }

        val s = "Missing required view with ID: " + view.resources.getResourceName(id)
        throw NullPointerException(s)
    }
}
