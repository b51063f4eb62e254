/*
 * Holds the root and eight child views of one BrireZaCell row, and exposes five of them a second
 * time under the names the cell reads. The constructor assigns each argument to its field and then
 * points each alias at the same object, so both names always refer to one view. inflate builds the
 * binding through ViewBindingFactory.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

import app.addvehicle.ViewBindingFactory;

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

    /** The names BrireZaCell reads these views by: start image, error line and the badges. */
    public final AppCompatImageView ivCellImage;
    public final AppCompatTextView tvError;
    public final AppCompatTextView tvNew;
    public final TextView tvNumberNotification;
    public final AppCompatTextView tvTextNotification;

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
        // Mapping: ivCellImage is iconImage, tvError is captionText (the third AppCompatTextView
        // argument), tvNew is actionText, tvNumberNotification is badgeText and tvTextNotification
        // is extraText. titleText, valueText and separatorView have no alias.
        this.ivCellImage = appCompatImageView;
        this.tvError = appCompatTextView3;
        this.tvNew = appCompatTextView4;
        this.tvNumberNotification = textView;
        this.tvTextNotification = appCompatTextView5;
    }

    /**
     * Inflates view_brireza_cell into its BrireZaCell. The layout is the cell's own content, so it
     * is always added to the cell, which must be the parent.
     */
    public static DetailRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded; the factory gets only the parent and the inflater's
        // context. The result of invoke is cast, so the factory must return a DetailRowBinding for
        // this argument or the cast throws ClassCastException.
        return (DetailRowBinding) new ViewBindingFactory(8, inflater.getContext(), parent).invoke();
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
