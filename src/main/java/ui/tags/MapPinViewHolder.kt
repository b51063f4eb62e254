package ui.tags

import androidx.recyclerview.widget.RecyclerView
import views.RowBinding

/** A row of the map-pin list, with the adapter whose listener its click calls. */
class MapPinViewHolder(
    val adapter: MapPinAdapter,
    val binding: RowBinding
) : RecyclerView.ViewHolder(binding.root)
