package app.ui.offers

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import bindings.TaggedBinding

/**
 * A row of an offer's locations ([LocationAdapter]): the row's views and the adapter, which the
 * row's address reports the tap to.
 */
class LocationViewHolder(
    @JvmField val adapter: LocationAdapter,
    @JvmField val binding: TaggedBinding,
) : RecyclerView.ViewHolder(binding.root as View)
