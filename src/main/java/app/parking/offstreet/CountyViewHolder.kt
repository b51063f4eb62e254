package app.parking.offstreet

import androidx.recyclerview.widget.RecyclerView

/** A row of the county picker, with the adapter that built it. */
class CountyViewHolder(
    val adapter: CountyAdapter,
    val binding: CountyRowBinding
) : RecyclerView.ViewHolder(binding.frame)
