/*
 * Keeps a card row's binding and adapter callback together for reuse.
 */
package app.parking.nav;

import androidx.recyclerview.widget.RecyclerView;

import app.carpark.MultiTypeListAdapter;
import app.ui.binding.CardItemBinding;

public final class PassViewHolder extends RecyclerView.ViewHolder {
   public final MultiTypeListAdapter callback;
   public final CardItemBinding binding;

   public PassViewHolder(MultiTypeListAdapter callback, CardItemBinding binding) {
      // The ViewHolder constructor throws IllegalArgumentException if cardView is null, so the
      // binding must be inflated first.
      super(binding.cardView);
      this.callback = callback;
      this.binding = binding;
   }
}
