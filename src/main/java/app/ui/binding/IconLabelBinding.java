package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds an icon with two texts. titleText takes the first AppCompatTextView and valueText the
 * second, by position only.
 */
public final class IconLabelBinding implements ViewBinding {
    public final View rootView;

    public final AppCompatImageView iconImage;
    public final AppCompatTextView titleText;
    public final AppCompatTextView valueText;

    public IconLabelBinding(View view, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        this.rootView = view;
        this.iconImage = appCompatImageView;
        this.titleText = appCompatTextView;
        this.valueText = appCompatTextView2;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
