/*
 * Holds a header row's root, one image and four text views, and gives two of them a second name
 * used by OffStreetParkingCardView. The constructor stores each argument and then copies the image
 * and title references into the aliases. The aliases must therefore be set after the fields they
 * read.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class HeaderRowBinding implements ViewBinding {
    public final View rootView;

    public final AppCompatImageView iconImage;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView valueText;
    public final AppCompatTextView unitText;

    /** The names OffStreetParkingCardView reads the card image and the footer line by. */
    public final AppCompatImageView ivOffStreetParking;
    public final AppCompatTextView tvFooter;

    public HeaderRowBinding(
            View view,
            AppCompatImageView appCompatImageView,
            AppCompatTextView appCompatTextView,
            AppCompatTextView appCompatTextView2,
            AppCompatTextView appCompatTextView3,
            AppCompatTextView appCompatTextView4) {
        this.rootView = view;
        this.iconImage = appCompatImageView;
        this.titleText = appCompatTextView;
        this.subtitleText = appCompatTextView2;
        this.valueText = appCompatTextView3;
        this.unitText = appCompatTextView4;
        // tvFooter is the same view as titleText, not a separate footer line, so text set through
        // either name replaces the other's.
        this.ivOffStreetParking = this.iconImage;
        this.tvFooter = this.titleText;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
