package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Has the same fields and types as ActionIconBinding. The order is left icon, right icon, then
 * label.
 */
public final class IconPairBinding implements ViewBinding {
    public final View rootView;

    public final AppCompatImageView leftIcon;
    public final AppCompatImageView rightIcon;
    public final AppCompatTextView labelText;

    /**
     * The first AppCompatImageView becomes leftIcon and the second becomes rightIcon.
     */
    public IconPairBinding(View view, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatTextView appCompatTextView) {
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
