package app.briralio

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListRowBinding

/** A row of the nearby car park list, with the adapter whose item callback its click calls. */
class BarrierCarParkViewHolder(
    val adapter: BarrierCarParkAdapter,
    val binding: ListRowBinding
) : RecyclerView.ViewHolder(binding.rootLayout)
