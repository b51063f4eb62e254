/*
 * Holds the views of a settings form inside a NestedScrollView: a continue button, two card
 * layouts, four ConstraintLayout visibility groups, a list, a switch, four text views and two
 * app-typed holders. The constructor stores its sixteen arguments by position and does no lookups.
 * getRoot returns the scroll view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.bridge.IncludeCardBinding;
import app.bridge.TaggedHolder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBinding;

public final class SettingsFormBinding implements ViewBinding {
    /**
     * The root is a scroll view rather than a layout, and getRoot returns it as is.
     */
    public final NestedScrollView scrollRoot;

    public final MaterialButton continueButton;
    public final IncludeCardBinding infoBinding;
    public final ConstraintLayout firstCard;
    public final ConstraintLayout secondCard;
    /**
     * The four Group arguments come sixth to ninth and map to firstGroup through fourthGroup in
     * order. Because they share a type, a swap still compiles.
     */
    public final Group firstGroup;
    public final Group secondGroup;
    public final Group thirdGroup;
    public final Group fourthGroup;
    /**
     * infoBinding and optionsBinding are held as app types, not views, and are stored as passed.
     */
    public final TaggedHolder optionsBinding;
    public final RecyclerView itemList;
    public final SwitchMaterial enableSwitch;
    /**
     * These take the last four arguments in order: titleText, subtitleText, errorText, then
     * footerText.
     */
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView errorText;
    public final TextView footerText;

    public SettingsFormBinding(
            NestedScrollView nestedScrollView,
            MaterialButton materialButton,
            IncludeCardBinding includeCardBinding,
            ConstraintLayout constraintLayout,
            ConstraintLayout constraintLayout2,
            Group group,
            Group group2,
            Group group3,
            Group group4,
            TaggedHolder taggedHolder,
            RecyclerView recyclerView,
            SwitchMaterial switchMaterial,
            TextView textView,
            TextView textView2,
            TextView textView3,
            TextView textView4) {
        this.scrollRoot = nestedScrollView;
        this.continueButton = materialButton;
        this.infoBinding = includeCardBinding;
        this.firstCard = constraintLayout;
        this.secondCard = constraintLayout2;
        this.firstGroup = group;
        this.secondGroup = group2;
        this.thirdGroup = group3;
        this.fourthGroup = group4;
        this.optionsBinding = taggedHolder;
        this.itemList = recyclerView;
        this.enableSwitch = switchMaterial;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.errorText = textView3;
        this.footerText = textView4;
    }

    @Override
    public View getRoot() {
        // The scroll view passed first is the root of the whole form.
        return this.scrollRoot;
    }
}
