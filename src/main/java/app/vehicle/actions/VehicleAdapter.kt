/*
 * Shows each Vehicle as a card and highlights the one whose plate matches the listener fragment's
 * current vehicle. onCreateViewHolder pairs every binding with this adapter, and onBindViewHolder
 * reaches the fragment back through the holder's adapter reference. List updates go through
 * ListAdapter with the Vehicle diff callback, and each bind sets a fresh click listener on the
 * card.
 */
package app.vehicle.actions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardItemBinding
import app.vehicle.VehicleColourMapper
import com.google.android.material.card.MaterialCardView
import com.belrimex.brireza.models.Vehicle

class VehicleAdapter(val listener: ChangeVehicleFragment) : ListAdapter<Vehicle, RecyclerView.ViewHolder>(Vehicle.diffUtil) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val parent = CardItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return VehicleViewHolder(this, parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only VehicleViewHolder instances are created above, so this cast holds for holders that
        // come from this adapter.
        val vehicleHolder = holder as VehicleViewHolder
        val vehicle = getItem(position)
        val adapter = vehicleHolder.vehicleAdapter
        val fragment = adapter.listener
        val binding = vehicleHolder.binding
        (binding.contentBinding.tvVehicleLabel as AppCompatTextView).text = vehicle.vehicleLabel
        val content = binding.contentBinding
        (content.tvVehiclePlate as AppCompatTextView).text = vehicle.vehiclePlate
        val colourIcon = VehicleColourMapper.resourceFor(vehicle.vehicleColour)
        (content.ivIcon as AppCompatImageView).setImageResource(colourIcon)
        // Selection compares plates, not objects. When the fragment has no current vehicle, the
        // plate is compared against null.
        val isSelected = vehicle.vehiclePlate == fragment.currentVehicle?.vehiclePlate
        val selectedIcon: View = content.ivAction as AppCompatImageView
        val card: MaterialCardView = binding.cardView
        // The selected vehicle is shown opaque with its check icon, the others dimmed without it.
        if (isSelected) {
            // Both branches set alpha, padding and icon visibility, so a recycled card never keeps
            // the look of the vehicle it showed before.
            card.animate().alpha(1.0f)
            // Selected cards use a different dimension for top and bottom padding than for the
            // sides.
            card.setContentPadding(
                card.context.resources.getDimensionPixelSize(2131100511),
                card.context.resources.getDimensionPixelSize(2131099732),
                card.context.resources.getDimensionPixelSize(2131100511),
                card.context.resources.getDimensionPixelSize(2131099732)
            )
            selectedIcon.visibility = View.VISIBLE
        } else {
            card.animate().alpha(0.5f)
            // Unselected cards use a single dimension on all four sides.
            card.setContentPadding(
                card.context.resources.getDimensionPixelSize(2131100511),
                card.context.resources.getDimensionPixelSize(2131100511),
                card.context.resources.getDimensionPixelSize(2131100511),
                card.context.resources.getDimensionPixelSize(2131100511)
            )
            selectedIcon.visibility = View.GONE
        }
        // Each bind makes a new listener that captures the fragment, this vehicle, the adapter and
        // 0.
        card.setOnClickListener(ItemClickListener(fragment, vehicle, adapter, 0))
    }
}
