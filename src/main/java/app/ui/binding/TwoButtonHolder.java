/*
 * Holds a ConstraintLayout root, two MaterialButtons and two text views, and getRoot returns the
 * layout whatever variant was passed.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class TwoButtonHolder implements ViewBinding {
    /**
     * variant comes from the caller and only selects a branch in getRoot, and both branches return
     * layout. Any int is accepted and gives the same root.
     */
    public final int variant;
    public final ConstraintLayout layout;
    public final MaterialButton button;
    public final MaterialButton secondButton;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;

    /**
     * Parameter order is button, secondButton, extraLayout, then the two text views. Both buttons
     * share one type, so swapping them compiles and silently swaps the fields.
     */
    public TwoButtonHolder(ConstraintLayout layout, MaterialButton button, MaterialButton secondButton,
            ConstraintLayout extraLayout, AppCompatTextView titleText, AppCompatTextView subtitleText, int variant) {
        this.variant = variant;
        this.layout = layout;
        this.button = button;
        this.secondButton = secondButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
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
