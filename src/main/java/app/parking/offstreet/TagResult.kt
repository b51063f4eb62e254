package app.parking.offstreet

import androidx.recyclerview.widget.RecyclerView
import app.network.SelectionAdapter

/** A row of the user's tag list, with the adapter whose owner and items its binding reads. */
class TagResult(
    val adapter: SelectionAdapter,
    val binding: BrireZaRowBinding
) : RecyclerView.ViewHolder(binding.rootLayout)
