package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a row with an icon, six texts and a separator View.
 */
public final class DetailRowBinding implements ViewBinding {
    public final View rootView;

    public final AppCompatImageView iconImage;
    public final AppCompatTextView titleText;
    public final AppCompatTextView valueText;
    public final AppCompatTextView captionText;
    public final TextView badgeText;
    public final AppCompatTextView actionText;
    public final AppCompatTextView extraText;
    public final View separatorView;

    /**
     * badgeText is the only plain TextView among the texts. Both View arguments are untyped, with
     * the root first and the separator last. Swapping them makes getRoot return the separator.
     */
    public DetailRowBinding(
            View view,
            AppCompatImageView appCompatImageView,
            AppCompatTextView appCompatTextView,
            AppCompatTextView appCompatTextView2,
            AppCompatTextView appCompatTextView3,
            TextView textView,
            AppCompatTextView appCompatTextView4,
            AppCompatTextView appCompatTextView5,
            View view2) {
        this.rootView = view;
        this.iconImage = appCompatImageView;
        this.titleText = appCompatTextView;
        this.valueText = appCompatTextView2;
        this.captionText = appCompatTextView3;
        this.badgeText = textView;
        this.actionText = appCompatTextView4;
        this.extraText = appCompatTextView5;
        this.separatorView = view2;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
