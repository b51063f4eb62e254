/*
 * RecyclerView holder that keeps the view binding for one row and the SelectionAdapter that
 * created it.
 */
package app.network;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.layouts.DialogParkingDurationContainerBinding;

public final class RowViewHolder extends RecyclerView.ViewHolder {

    public final DialogParkingDurationContainerBinding binding;
    public final SelectionAdapter adapter;

    public RowViewHolder(SelectionAdapter owner, DialogParkingDurationContainerBinding binding) {
        // The binding root must be an AppCompatTextView, because the cast throws
        // ClassCastException for any other view type.
        super((AppCompatTextView) binding.root);
        this.binding = binding;
        this.adapter = owner;
    }
}
