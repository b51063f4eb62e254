/*
 * RecyclerView holder that keeps a ComponentHolder binding and the MultiTypeListAdapter that owns
 * it.
 */
package app.signup.handlers;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.carpark.MultiTypeListAdapter;
import app.components2.ComponentHolder;

public final class SettingsViewHolder extends RecyclerView.ViewHolder {

    public final ComponentHolder binding;
    public final MultiTypeListAdapter owner;

    public SettingsViewHolder(MultiTypeListAdapter owner, ComponentHolder binding) {
        // The holder's item view is binding.primary cast to AppCompatTextView, so any other view
        // type throws ClassCastException.
        super((AppCompatTextView) binding.primary);
        this.binding = binding;
        this.owner = owner;
    }
}
