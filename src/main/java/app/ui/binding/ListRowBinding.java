/*
 * Binds one zone search result row. inflate inflates item_zone_result, optionally adds it to the
 * parent, then looks up the five child views in a fixed order, stopping at the first one missing
 * and throwing with its resource name. Only when all five are found is the binding built, with
 * kind 0. getRoot returns the outer ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrimex.brireza.R;

public final class ListRowBinding implements ViewBinding {
    public final int kind;

    public final ConstraintLayout rootLayout;

    public final ConstraintLayout contentLayout;
    public final AppCompatImageView iconImage;
    public final AppCompatTextView primaryText;
    public final AppCompatTextView secondaryText;
    public final View dividerView;

    public ListRowBinding(
            ConstraintLayout constraintLayout,
            ConstraintLayout constraintLayout2,
            AppCompatImageView appCompatImageView,
            AppCompatTextView appCompatTextView,
            AppCompatTextView appCompatTextView2,
            View view,
            int kind) {
        this.kind = kind;
        this.rootLayout = constraintLayout;
        this.contentLayout = constraintLayout2;
        this.iconImage = appCompatImageView;
        this.primaryText = appCompatTextView;
        this.secondaryText = appCompatTextView2;
        this.dividerView = view;
    }


    /**
     * Inflates one row of the zone search results (item_zone_result) under [parent]; a missing
     * view is named in the exception.
     */
    public static ListRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the row itself rather than the parent, so the
        // later cast to ConstraintLayout applies to the row. Attaching is done separately below.
        View root = inflater.inflate(R.layout.item_zone_result, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // missingId is updated before each lookup, so when a lookup returns null it still holds
        // the id that failed. For example, if zone_row_primary is absent, the content and icon
        // lookups pass, missingId is zone_row_primary, and the exception names it.
        int missingId = R.id.zone_row_content;
        ConstraintLayout content = ViewBindings.findChildViewById(root, missingId);
        if (content != null) {
            missingId = R.id.zone_row_icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(root, missingId);
            if (icon != null) {
                missingId = R.id.zone_row_primary;
                AppCompatTextView primary = ViewBindings.findChildViewById(root, missingId);
                if (primary != null) {
                    missingId = R.id.zone_row_secondary;
                    AppCompatTextView secondary = ViewBindings.findChildViewById(root, missingId);
                    if (secondary != null) {
                        missingId = R.id.zone_row_divider;
                        View divider = ViewBindings.findChildViewById(root, missingId);
                        if (divider != null) {
                            return new ListRowBinding((ConstraintLayout) root, content, icon, primary, secondary, divider, 0);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(missingId));
    }
    @Override
    public View getRoot() {
        // Both branches return rootLayout; kind 0 is the only value inflate sets.
        switch (this.kind) {
            case 0:
                return this.rootLayout;
            default:
                return this.rootLayout;
        }
    }
}
