/*
 * View holder tying a card row to its binding and adapter callback.
 */
package app.parking.nav;

import androidx.recyclerview.widget.RecyclerView;

import app.carpark.MultiTypeListAdapter;
import app.ui.binding.CardItemBinding;

public final class PassItemViewHolder extends RecyclerView.ViewHolder {
   public final MultiTypeListAdapter callback;
   public final CardItemBinding binding;

   public PassItemViewHolder(MultiTypeListAdapter callback, CardItemBinding binding) {
      // The binding's cardView is passed as the item view that RecyclerView recycles and
      // positions.
      super(binding.cardView);
      this.callback = callback;
      this.binding = binding;
   }
}
