package maplayers

import androidx.recyclerview.widget.RecyclerView
import com.belrimex.brireza.databinding.ListItemMapLayerBinding

/** One row of [owner]'s layer list; the row's switch reports toggles to the adapter. */
class MapLayerViewHolder(val owner: MapLayerAdapter, val binding: ListItemMapLayerBinding) :
    RecyclerView.ViewHolder(binding.root)
