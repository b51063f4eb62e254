package app.parking.search

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListRowBinding

/**
 * A row of the zone search's quick selection. The adapter is kept so that a bound row can find
 * its place in the current list (first, middle, last or only row).
 */
class ActiveStateDone(
    val adapter: ZoneAdapter,
    val binding: ListRowBinding
) : RecyclerView.ViewHolder(binding.root)
