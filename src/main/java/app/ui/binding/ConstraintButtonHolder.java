/*
 * Pairs a ConstraintLayout root with a MaterialButton. getRoot returns the layout in every case,
 * so the variant passed to the constructor changes nothing in this class.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class ConstraintButtonHolder implements ViewBinding {
    public final int variant;
    public final ConstraintLayout layout;
    public final MaterialButton button;

    public ConstraintButtonHolder(ConstraintLayout layout, MaterialButton button, int variant) {
        this.variant = variant;
        this.layout = layout;
        this.button = button;
    }

    @Override
    public final View getRoot() {
        switch (variant) {
            case 0:
                return this.layout;
            default:
                return this.layout;
        }
    }
}
