/*
 * Holds the views of one form screen on a ConstraintLayout root: a button, a BrireZaField, an
 * EditTextField, a frame, a scroll view, three text views and two nested bindings. Every field is
 * final and is set only by the constructor. Unlike the other holders here it has no variant, and
 * getRoot always returns the layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.belrimex.brireza.ui.view.EditTextField;
import com.belrimex.brireza.ui.view.BrireZaField;

import app.parking.offstreet.TagCellsBinding;
import app.parking.offstreet.VehicleHeaderBinding;
import androidx.viewbinding.ViewBinding;

public final class ParkingFormHolder implements ViewBinding {
    public final ConstraintLayout layout;
    public final MaterialButton button;
    public final BrireZaField tagField;
    public final EditTextField editField;
    public final FrameLayout frame;
    public final ScrollView scroll;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView footerText;
    /**
     * Despite their names, state and presenter hold nested binding objects of the types
     * TagCellsBinding and VehicleHeaderBinding, not state or presenter logic. Reach their views
     * through those bindings.
     */
    public final TagCellsBinding state;
    public final VehicleHeaderBinding presenter;

    public ParkingFormHolder(ConstraintLayout layout, MaterialButton button, BrireZaField tagField,
            EditTextField editField, FrameLayout frame, ScrollView scroll, AppCompatTextView titleText,
            AppCompatTextView subtitleText, AppCompatTextView footerText, TagCellsBinding state, VehicleHeaderBinding presenter) {
        this.layout = layout;
        this.button = button;
        this.tagField = tagField;
        this.editField = editField;
        this.frame = frame;
        this.scroll = scroll;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.state = state;
        this.presenter = presenter;
    }

    @Override
    public final View getRoot() {
        return layout;
    }
}
