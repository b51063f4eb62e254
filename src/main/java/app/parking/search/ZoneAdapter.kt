/*
 * Binds the quick-selection zone list so its rows together look like one rounded card, each with
 * name, authority, a selection icon and a tap handler. Each row's background and divider are
 * chosen from its place in the current list. A tap passes the row's ZoneItem to the listener.
 */
package app.parking.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter

import app.ui.binding.ListRowBinding

import com.belrimex.brireza.R
import com.belrimex.brireza.models.ZoneItem

class ZoneAdapter(
    internal val listener: ZoneSelectionHandler
) : ListAdapter<ZoneItem, ActiveStateDone>(ZoneItem.diffUtil) {

    var selectedPosition = -1
    override fun onBindViewHolder(holder: ActiveStateDone, position: Int) {
        val item = getItem(position)

        with(holder.binding) {
            // The name goes to secondaryText and the authority to primaryText, unlike
            // SearchResultsAdapter, which puts both into primaryText.
            secondaryText.text = item.name
            primaryText.text = item.authorityName

            iconImage.isVisible = item.isSelected

            when {
                // The shape follows bindingAdapterPosition against currentList size: with three
                // rows, row 0 gets rounded top corners, row 1 none, and row 2 rounded bottom
                // corners and no divider.
                holder.adapter.currentList.size > 1 -> when (val currentPosition = holder.bindingAdapterPosition) {
                    // First item
                    0 -> {
                        contentLayout.setBackgroundResource(R.drawable.background_top_rounded)
                        dividerView.isVisible = true
                    }
                    // Last item
                    holder.adapter.currentList.size - 1 -> {
                        contentLayout.setBackgroundResource(R.drawable.background_bottom_rounded)
                        // INVISIBLE rather than GONE keeps the divider's space in the layout.
                        dividerView.visibility = View.INVISIBLE
                    }
                    // Middle items
                    else -> {
                        contentLayout.setBackgroundResource(R.drawable.background_no_corners_white)
                        dividerView.isVisible = true
                    }
                }
                // Single item
                else -> {
                    // A lone row gets corners rounded all round and no divider, since it is both
                    // first and last.
                    contentLayout.setBackgroundResource(R.drawable.background_corner_radius_8dp_white)
                    dividerView.visibility = View.INVISIBLE
                }
            }

            contentLayout.isSelected = item.isSelected

            rootLayout.setOnClickListener {
                listener(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActiveStateDone {
        val binding = ListRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ActiveStateDone(this, binding)
    }
}
