package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

import app.addvehicle.ViewBindingFactory;

/**
 * Has the same shape as IconPairBinding: two icons and a label under a plain View root.
 */
public final class ActionIconBinding implements ViewBinding {
    public final View rootView;

    public final AppCompatImageView leftIcon;
    public final AppCompatImageView rightIcon;
    public final AppCompatTextView labelText;

    /** The names ParkingHeaderView reads the two buttons by: back and cancel. */
    public final AppCompatImageView btnBack;
    public final AppCompatImageView btnCancel;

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
        this.btnBack = this.leftIcon;
        this.btnCancel = this.rightIcon;
    }

    /**
     * Inflates view_parking_header into its ParkingHeaderView. The layout is the view's own
     * content, so it is always added to the view, which must be the parent.
     */
    public static ActionIconBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return (ActionIconBinding) new ViewBindingFactory(7, inflater.getContext(), parent).invoke();
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
