/*
 * Keeps a text row's binding and adapter callback together for RecyclerView reuse.
 */
package app.parking.nav;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import grid.CountryListAdapter;
import app.bridge.CameraSessionCompat;

public final class MenuTextViewHolder extends RecyclerView.ViewHolder {
   public final CountryListAdapter callback;
   public final CameraSessionCompat binding;

   public MenuTextViewHolder(CountryListAdapter callback, CameraSessionCompat binding) {
      // The binding root is cast to AppCompatTextView as the item view; a root of another class
      // throws ClassCastException here.
      super((AppCompatTextView)binding.root);
      this.callback = callback;
      this.binding = binding;
   }
}
