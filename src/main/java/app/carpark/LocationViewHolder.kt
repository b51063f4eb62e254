package app.carpark

import androidx.recyclerview.widget.RecyclerView

/** A row of the car park locations sheet; [owner] is the adapter whose items it shows. */
class LocationViewHolder(val owner: MultiTypeListAdapter, val binding: LocationRowBinding) :
    RecyclerView.ViewHolder(binding.root)
