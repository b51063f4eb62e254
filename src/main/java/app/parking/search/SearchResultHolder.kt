package app.parking.search

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListRowBinding

/**
 * A row of the zone search results, built by SearchResultsAdapter.
 */
class SearchResultHolder(
    val adapter: SearchResultsAdapter,
    val binding: ListRowBinding
) : RecyclerView.ViewHolder(binding.root)
