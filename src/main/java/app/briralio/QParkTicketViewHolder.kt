package app.briralio

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ScreenBinding

/**
 * A row of the active Q-Park sessions list, with the adapter whose expand callback its QR icon
 * calls.
 */
class QParkTicketViewHolder(
    val adapter: QParkTicketAdapter,
    val binding: ScreenBinding
) : RecyclerView.ViewHolder(binding.layout)
