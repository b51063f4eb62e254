package app.parking.nav;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import bindings.FragmentVehicleDetailsBinding;

public final class ParkingItemViewHolder extends RecyclerView.ViewHolder {
   public final FragmentVehicleDetailsBinding binding;

   public ParkingItemViewHolder(FragmentVehicleDetailsBinding binding) {
      // The cast requires the binding root to be a ConstraintLayout, otherwise construction
      // throws.
      super((ConstraintLayout)binding.root);
      this.binding = binding;
   }
}
