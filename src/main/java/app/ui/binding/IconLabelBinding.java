package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

import app.addvehicle.ViewBindingFactory;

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

    /**
     * Inflates view_ticket_metadata into its BrireZaTicketMetadata. The layout is the view's own
     * content, so it is always added to the view, which must be the parent.
     */
    public static IconLabelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return (IconLabelBinding) new ViewBindingFactory(11, inflater.getContext(), parent).invoke();
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
