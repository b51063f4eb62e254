package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

import app.addvehicle.ViewBindingFactory;

/**
 * Has the same fields and types as ActionIconBinding. The order is left icon, right icon, then
 * label.
 */
public final class IconPairBinding implements ViewBinding {
    public final View rootView;

    public final AppCompatImageView leftIcon;
    public final AppCompatImageView rightIcon;
    public final AppCompatTextView labelText;

    /** The names ParkHeaderView reads the two buttons by: back and close. */
    public final AppCompatImageView btnBack;
    public final AppCompatImageView btnClose;

    /**
     * The first AppCompatImageView becomes leftIcon and the second becomes rightIcon.
     */
    public IconPairBinding(View view, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatTextView appCompatTextView) {
        this.rootView = view;
        this.leftIcon = appCompatImageView;
        this.rightIcon = appCompatImageView2;
        this.labelText = appCompatTextView;
        this.btnBack = this.leftIcon;
        this.btnClose = this.rightIcon;
    }

    /**
     * Inflates view_park_header into its ParkHeaderView. The layout is the view's own
     * content, so it is always added to the view, which must be the parent.
     */
    public static IconPairBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return (IconPairBinding) new ViewBindingFactory(6, inflater.getContext(), parent).invoke();
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
