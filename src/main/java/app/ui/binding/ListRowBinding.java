package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Stores kind, but getRoot returns rootLayout whatever its value.
 */
public final class ListRowBinding implements ViewBinding {
    public final int kind;

    public final ConstraintLayout rootLayout;

    public final ConstraintLayout contentLayout;
    public final AppCompatImageView iconImage;
    public final AppCompatTextView primaryText;
    public final AppCompatTextView secondaryText;
    public final View dividerView;

    /**
     * rootLayout is the first ConstraintLayout argument and contentLayout the second. dividerView
     * is a plain View.
     */
    public ListRowBinding(
            ConstraintLayout constraintLayout,
            ConstraintLayout constraintLayout2,
            AppCompatImageView appCompatImageView,
            AppCompatTextView appCompatTextView,
            AppCompatTextView appCompatTextView2,
            View view,
            int kind) {
        this.kind = kind;
        this.rootLayout = constraintLayout;
        this.contentLayout = constraintLayout2;
        this.iconImage = appCompatImageView;
        this.primaryText = appCompatTextView;
        this.secondaryText = appCompatTextView2;
        this.dividerView = view;
    }

    /**
     * Both branches return rootLayout.
     */
    @Override
    public View getRoot() {
        switch (this.kind) {
            case 0:
                return this.rootLayout;
            default:
                return this.rootLayout;
        }
    }
}
