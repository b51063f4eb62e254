package ui.tags

import androidx.recyclerview.widget.RecyclerView
import bindings.SharedBinding

/** A row of the travel-service bar, with the adapter that its click listener updates. */
class ServiceViewHolder(
    val adapter: ServiceTypeAdapter,
    val multiHolder: SharedBinding
) : RecyclerView.ViewHolder(multiHolder.root)
