/*
 * Holds the views of two different layouts in one set of fields, with variant 0 or 1 recording
 * which constructor ran. Slots typed View, ImageView or Object take different widget types per
 * variant, so callers must check variant before casting them. getRoot returns the ConstraintLayout
 * in both cases.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.button.MaterialButton;

import app.bridge.TaggedHolder;
import androidx.viewbinding.ViewBinding;

public final class TicketSummaryHolder implements ViewBinding {
    public final int variant;
    public final ConstraintLayout layout;
    /**
     * In variant 0, leadingImage is an AppCompatImageView and leadingGroup is a Group; in variant
     * 1, both are MaterialButtons.
     */
    public final View leadingImage;
    public final View leadingGroup;
    public final ImageView image;
    /**
     * group is typed Object because variant 0 stores a constraint Group and variant 1 stores a
     * TaggedHolder.
     */
    public final Object group;
    public final AppCompatTextView headerText;
    public final AppCompatTextView detailText;
    public final AppCompatTextView valueText;
    public final AppCompatTextView noteText;
    public final AppCompatTextView totalText;
    public final AppCompatTextView priceText;
    public final AppCompatTextView dateText;
    /**
     * statusText is typed TextView, so it can take the AppCompatTextView passed by either
     * constructor.
     */
    public final TextView statusText;

    public TicketSummaryHolder(ConstraintLayout layout, AppCompatImageView leadingImage, Group leadingGroup,
            AppCompatImageView image, Group group, AppCompatTextView headerText, AppCompatTextView detailText,
            AppCompatTextView valueText, AppCompatTextView noteText, AppCompatTextView totalText,
            AppCompatTextView priceText, AppCompatTextView dateText, AppCompatTextView statusText) {
        variant = 0;
        this.layout = layout;
        this.leadingImage = leadingImage;
        this.leadingGroup = leadingGroup;
        this.image = image;
        this.group = group;
        this.headerText = headerText;
        this.detailText = detailText;
        this.valueText = valueText;
        this.noteText = noteText;
        this.totalText = totalText;
        this.priceText = priceText;
        this.dateText = dateText;
        this.statusText = statusText;
    }

    @Override
    public final View getRoot() {
        switch (variant) {
            case 0:
                return this.layout;
            default:
                return this.layout;
        }
    }

    /**
     * Variant 1: image is an AppCompatImageButton. Parameters come in a different order from
     * variant 0, with statusText right after headerText. Every text parameter shares one type, so
     * arguments passed in variant 0's order would compile and silently land in the wrong fields.
     */
    public TicketSummaryHolder(ConstraintLayout layout, MaterialButton leadingImage, AppCompatImageButton image,
            MaterialButton leadingGroup, TaggedHolder group, AppCompatTextView headerText, TextView statusText,
            AppCompatTextView detailText, AppCompatTextView valueText, AppCompatTextView noteText,
            AppCompatTextView totalText, AppCompatTextView priceText, AppCompatTextView dateText) {
        variant = 1;
        this.layout = layout;
        this.leadingImage = leadingImage;
        this.image = image;
        this.leadingGroup = leadingGroup;
        this.group = group;
        this.headerText = headerText;
        this.statusText = statusText;
        this.detailText = detailText;
        this.valueText = valueText;
        this.noteText = noteText;
        this.totalText = totalText;
        this.priceText = priceText;
        this.dateText = dateText;
    }
}
