/*
 * View holder pairing a multi-day card row with its binding.
 */
package app.parking.nav;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import bindings.ItemMultiDayCardBinding;

public final class ParkingItemViewHolder extends RecyclerView.ViewHolder {
   public final ItemMultiDayCardBinding binding;

   public ParkingItemViewHolder(ItemMultiDayCardBinding binding) {
      // The binding root, cast to ConstraintLayout, becomes the item view that RecyclerView
      // recycles.
      super((ConstraintLayout)binding.root);
      this.binding = binding;
   }
}
