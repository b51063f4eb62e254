package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Has the same shape as IconPairBinding: two icons and a label under a plain View root.
 */
public final class ActionIconBinding implements ViewBinding {
    public final View rootView;

    public final AppCompatImageView leftIcon;
    public final AppCompatImageView rightIcon;
    public final AppCompatTextView labelText;

    /**
     * The first AppCompatImageView becomes leftIcon and the second becomes rightIcon. Swapping
     * them still compiles.
     */
    public ActionIconBinding(
            View view,
            AppCompatImageView appCompatImageView,
            AppCompatImageView appCompatImageView2,
            AppCompatTextView appCompatTextView) {
        this.rootView = view;
        this.leftIcon = appCompatImageView;
        this.rightIcon = appCompatImageView2;
        this.labelText = appCompatTextView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
