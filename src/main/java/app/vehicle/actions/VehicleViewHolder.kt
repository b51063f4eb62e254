package app.vehicle.actions

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardItemBinding

/**
 * A vehicle card of the picker's list; [vehicleAdapter] gives the bind access to the picker.
 */
class VehicleViewHolder(
    val vehicleAdapter: VehicleAdapter,
    val binding: CardItemBinding
) : RecyclerView.ViewHolder(binding.root)
