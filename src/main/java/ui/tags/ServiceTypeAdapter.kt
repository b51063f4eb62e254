/*
 * Shows OfferItem service choices as selectable tiles, using OfferItem.DIFF_CALLBACK to compute
 * list updates. onCreateViewHolder inflates a tile, requires its icon and label views, and wraps
 * them together with the root in a SharedBinding. onBindViewHolder sets the label and picks the
 * text colour and icon from the item's selected flag and type. It also records the position of a
 * bound selected item in selectedPosition. Clicks on the tile go to an ItemClickListener built
 * from this adapter, the holder and the item.
 */
package ui.tags

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import bindings.SharedBinding
import android.view.LayoutInflater
import app.ui.links.UiEventHandler
import androidx.viewbinding.ViewBindings as ViewLookup
import app.vehicle.actions.ItemClickListener
import androidx.core.content.ContextCompat as ColorResolver

class ServiceTypeAdapter(val listener : UiEventHandler) : ListAdapter<OfferItem,
        ServiceViewHolder>(OfferItem.DIFF_CALLBACK) {

    /**
     * Starts at NO_POSITION and is written only when a selected item is bound; binding an
     * unselected item leaves it unchanged, so it holds the position of the most recently bound
     * selected item.
     */
    var selectedPosition : Int = RecyclerView.NO_POSITION

    /**
     * Finds the icon first and then the label; missingId tracks the view currently being looked
     * up, so the exception names the first absent one.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131493052, parent, false)
        var missingId = 2131296865
        val icon = ViewLookup.findChildViewById<android.view.View>(view, 2131296865) as ImageView?
        if (icon != null) {
            missingId = 2131297473
            val label = ViewLookup.findChildViewById<android.view.View>(view, 2131297473) as TextView?
            if (label != null) {
                val layout = view as ConstraintLayout
                val binding = SharedBinding(layout, icon, label, 18)
                return ServiceViewHolder(this, binding)
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onBindViewHolder(holder: ServiceViewHolder, position: Int) {

        val item = getItem(position)
        (holder.multiHolder.extra as TextView).text = item.label

        // The colour resource is resolved through the tile's own context, so the result follows
        // that context's theme.
        val color = if (item.selected)
            2131034923 else 2131035322
        (holder.multiHolder.primary as ConstraintLayout).let {
            val themedColor = ColorResolver.getColor(it.context, color)
            (holder.multiHolder.extra as TextView).setTextColor(themedColor)
        }

        (holder.multiHolder.secondary as ImageView).let { imageView ->
            imageView.isSelected = item.selected
            // Each type has one drawable for the selected state and another for the unselected
            // state. A type outside the five matched strings sets no image, so a recycled view
            // keeps the drawable it showed before.
            when (item.selected) {
                true -> {
                    // bindingAdapterPosition is NO_POSITION when the holder is no longer bound to
                    // this adapter, and in that case the value stored here is NO_POSITION.
                    holder.adapter.selectedPosition = holder.bindingAdapterPosition
                    when (item.type) {
                        "Car" -> imageView.setImageResource(2131165727)
                        "Bike"-> imageView.setImageResource(2131165700)
                        "Scooter"-> imageView.setImageResource(2131165881)
                        "Car Parks" -> imageView.setImageResource(2131165725)
                        "Parking" -> imageView.setImageResource(2131165853)
                    }
                }
                else -> {
                    when (item.type) {
                        "Car" -> imageView.setImageResource(2131165726)
                        "Bike"-> imageView.setImageResource(2131165699)
                        "Scooter"-> imageView.setImageResource(2131165880)
                        "Car Parks" -> imageView.setImageResource(2131165724)
                        "Parking" -> imageView.setImageResource(2131165850)
                    }
                }
            }
        }

        // Rebuilt on every bind, so a click reports the item that this holder currently shows.
        val listener = ItemClickListener(holder.adapter, holder, item, 2)
        (holder.multiHolder.primary as ConstraintLayout).setOnClickListener(listener)
    }

}
