/*
 * Keeps a text row's binding and adapter listener together for RecyclerView reuse.
 */
package app.parking.nav;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.bridge.ToolbarBinding;
import app.carpark.MultiTypeListAdapter;

public final class TextItemViewHolder extends RecyclerView.ViewHolder {
   public final MultiTypeListAdapter listener;
   public final ToolbarBinding binding;

   public TextItemViewHolder(MultiTypeListAdapter listener, ToolbarBinding binding) {
      // The binding root is cast to AppCompatTextView to serve as the item view; a root of any
      // other class throws ClassCastException.
      super((AppCompatTextView)binding.root);
      this.listener = listener;
      this.binding = binding;
   }
}
