/*
 * Shares one set of fields across four different layouts, each with its own constructor that fixes
 * variant to 0, 1, 2 or 3. Fields are typed View or Object so that each constructor can store
 * different widget or binding types in the same slot. Callers must know the variant before casting
 * a field. getRoot returns the ConstraintLayout for every variant.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.belrimex.brireza.ui.view.BrireZaTicketMetadata;

import app.bridge.ToolbarBinding;
import app.components2.ComponentHolder;
import app.parking3.OptionRowBinding;
import androidx.viewbinding.ViewBinding;

public final class ScreenBinding implements ViewBinding {
    /**
     * variant is not a constructor argument. It records which constructor ran, so it is the only
     * way to know what each slot holds.
     */
    public final int variant;
    public final ConstraintLayout layout;
    public final View startView;
    public final View endView;
    public final View centerView;
    public final View extraView;
    /**
     * stateHolder, dataHolder and contentHolder are typed Object because some variants store
     * nested bindings there (ToolbarBinding, OptionRowBinding, ComponentHolder) while others store
     * views.
     */
    public final Object stateHolder;
    public final View containerView;
    public final Object dataHolder;
    public final Object contentHolder;

    /**
     * Variant 0: startView and endView are image buttons, centerView a MaterialButton, extraView a
     * FrameLayout, stateHolder a BottomNavigationView, containerView a ConstraintLayout,
     * dataHolder a plain View and contentHolder a ComponentHolder.
     */
    public ScreenBinding(ConstraintLayout layout, AppCompatImageButton startView, AppCompatImageButton endView,
            MaterialButton centerView, FrameLayout extraView, BottomNavigationView stateHolder,
            ConstraintLayout containerView, View view, ComponentHolder component) {
        variant = 0;
        this.layout = layout;
        this.startView = startView;
        this.endView = endView;
        this.centerView = centerView;
        this.extraView = extraView;
        this.stateHolder = stateHolder;
        this.containerView = containerView;
        this.dataHolder = view;
        this.contentHolder = component;
    }

    @Override
    public final View getRoot() {
        // All four branches return layout, so every variant's root is the ConstraintLayout passed
        // first to its constructor.
        switch (variant) {
            case 0:
                return layout;
            case 1:
                return layout;
            case 2:
                return layout;
            default:
                return layout;
        }
    }

    /**
     * Second layout: startView is a TabLayout, dataHolder an OptionRowBinding and contentHolder a
     * ViewPager2.
     */
    public ScreenBinding(ConstraintLayout layout, MaterialButton centerView, FragmentContainerView containerView, TabLayout startView, BrireZaTicketMetadata endView, BrireZaTicketMetadata extraView, ToolbarBinding stateHolder, OptionRowBinding dataHolder, ViewPager2 contentHolder) {
        // Variant 1 also puts two BrireZaTicketMetadata views in endView and extraView, a
        // FragmentContainerView in containerView and a ToolbarBinding in stateHolder. Parameters
        // arrive in a different order from the fields, so match them by name.
        this.variant = 1;
        this.layout = layout;
        this.centerView = centerView;
        this.containerView = containerView;
        this.startView = startView;
        this.endView = endView;
        this.extraView = extraView;
        this.stateHolder = stateHolder;
        this.dataHolder = dataHolder;
        this.contentHolder = contentHolder;
    }

    /**
     * Variant 2: containerView is a constraint Group, not a container of children. startView,
     * endView and centerView are image views, and the remaining four slots hold TextViews.
     */
    public ScreenBinding(ConstraintLayout layout, Group containerView, AppCompatImageView startView,
            AppCompatImageView endView, AppCompatImageView centerView, TextView extraView,
            TextView stateHolder, TextView dataHolder, TextView contentHolder) {
        variant = 2;
        this.layout = layout;
        this.containerView = containerView;
        this.startView = startView;
        this.endView = endView;
        this.centerView = centerView;
        this.extraView = extraView;
        this.stateHolder = stateHolder;
        this.dataHolder = dataHolder;
        this.contentHolder = contentHolder;
    }

    /**
     * Variant 3: containerView is a nested ConstraintLayout, endView a LinearLayoutCompat,
     * centerView and extraView ShapeableImageViews, startView and the last three slots
     * AppCompatTextViews.
     */
    public ScreenBinding(ConstraintLayout layout, AppCompatTextView startView, ConstraintLayout containerView, LinearLayoutCompat endView, ShapeableImageView centerView, ShapeableImageView extraView, AppCompatTextView stateHolder, AppCompatTextView dataHolder, AppCompatTextView contentHolder) {
        this.variant = 3;
        this.layout = layout;
        this.startView = startView;
        this.endView = endView;
        this.centerView = centerView;
        this.extraView = extraView;
        this.containerView = containerView;
        this.stateHolder = stateHolder;
        this.dataHolder = dataHolder;
        this.contentHolder = contentHolder;
    }
}
