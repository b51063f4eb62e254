/*
 * Shows MapPin items as rows, using MapPin.diffUtil to compute list updates. onCreateViewHolder
 * inflates a row, checks that its required child views exist and wraps them in a RowBinding.
 * onBindViewHolder fills in the snippet text, attaches a click listener built from this adapter
 * and the item, and styles the card by where the row sits in the current list.
 */
package ui.tags

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import app.parking.callbacks.DispatchingClickListener
import android.view.LayoutInflater
import com.belrimex.brireza.models.MapPin
import app.ui.links.UiEventHandler
import androidx.viewbinding.ViewBindings as ViewLookup
import views.RowBinding

class MapPinAdapter(val listener : UiEventHandler) : ListAdapter<MapPin,
        MapPinViewHolder>(MapPin.diffUtil) {
    /**
     * Looks up the three children in order and stops at the first one missing; missingId always
     * holds the ID being looked up, so the NullPointerException names exactly the view that was
     * absent. The image button is only checked for presence and is not passed into the binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MapPinViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131493036, parent, false)
        val layout = view as ConstraintLayout
        var missingId = 2131296809
        if ((ViewLookup.findChildViewById<android.view.View>(view, 2131296809) as AppCompatImageButton?) != null) {
            missingId = 2131297451
            val snippetView = ViewLookup.findChildViewById<android.view.View>(view, 2131297451) as AppCompatTextView?
            if (snippetView != null) {
                missingId = 2131297623
                val dividerView = ViewLookup.findChildViewById<android.view.View>(view, 2131297623)
                if (dividerView != null) {
                    // The root layout is passed for both of the first two arguments.
                    val binding = RowBinding(layout, layout, snippetView, dividerView, 13)
                    return MapPinViewHolder(this, binding)
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    /**
     * Each bind recomputes the background, because the choice depends on both the row's position
     * and the size of the list.
     */
    override fun onBindViewHolder(holder: MapPinViewHolder, position: Int) {
        val item = getItem(position)
        with(holder.binding) {
            (snippet as AppCompatTextView).text = item.snippet
            // A new listener is created on every bind, so it always refers to the item currently
            // shown in this holder.
            DispatchingClickListener(16, holder.adapter, item).let {
                (container as ConstraintLayout).setOnClickListener(it)
            }

            val dividerView = divider as View
            val cardView = card as ConstraintLayout
            // With two or more pins, the first and middle rows show the divider and the last row
            // hides it; a single pin hides it too. INVISIBLE keeps the divider's space, so all
            // rows keep the same height.
            when (holder.adapter.currentList.size > 1) {
                // bindingAdapterPosition is used instead of the position argument. For a list of
                // 3, index 2 matches the last-row branch; NO_POSITION (-1) matches neither 0 nor
                // the last index, so such a row gets the middle style.
                true -> when (holder.bindingAdapterPosition) {
                    0 -> {
                        // first in supplied list
                        cardView.setBackgroundResource(2131166021)
                        dividerView.visibility = View.VISIBLE
                    }

                    holder.adapter.currentList.size - 1 -> {
                        // last in supplied list
                        cardView.setBackgroundResource(2131166019)
                        dividerView.visibility = View.INVISIBLE
                    }

                    else -> {
                        // neither first or last
                        cardView.setBackgroundResource(2131166030)
                        dividerView.visibility = View.VISIBLE
                    }
                }
                else -> {
                    // only one pin in the list
                    cardView.setBackgroundResource(2131166020)
                    dividerView.visibility = View.INVISIBLE
                }
            }
        }
    }
}
