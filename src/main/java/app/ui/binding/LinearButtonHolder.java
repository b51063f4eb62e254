/*
 * Groups a LinearLayout root with a MaterialButton and a RecyclerView. getRoot returns the layout
 * in every branch, so the variant passed to the constructor never changes which view is the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class LinearButtonHolder implements ViewBinding {
    public final int variant;
    public final LinearLayout layout;
    public final MaterialButton button;
    public final RecyclerView recycler;

    public LinearButtonHolder(LinearLayout layout, MaterialButton button, RecyclerView recycler, int variant) {
        this.variant = variant;
        this.layout = layout;
        this.button = button;
        this.recycler = recycler;
    }

    @Override
    public final View getRoot() {
        switch (variant) {
            case 0:
                return this.layout;
            default:
                return layout;
        }
    }
}
