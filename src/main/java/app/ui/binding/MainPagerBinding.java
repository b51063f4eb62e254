/*
 * Holds the views of a screen built around two ViewPager2 pagers, with a tab layout, a page
 * indicator and two scroll views. The constructor takes twenty-nine arguments and stores each in
 * the field at the same position. Five of those arguments have app types rather than platform or
 * library widget types, and they are kept as passed. Nothing is looked up or inflated here, and
 * getRoot returns the CoordinatorLayout given first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import app.bridge.CameraSessionCompat;
import app.bridge.ToolbarBinding;
import app.components2.ComponentHolder;
import app.holder.MultiHolder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.tabs.TabLayout;
import com.rd.PageIndicatorView;

import androidx.viewbinding.ViewBinding;
import app.layouts.DialogParkingDurationContainerBinding;

public final class MainPagerBinding implements ViewBinding {
    public final CoordinatorLayout rootLayout;

    public final ToolbarBinding toolbarBinding;
    /**
     * emptyGroup and loadingGroup come from separate Group arguments, the third and the
     * nineteenth. Since both share a type, swapping them still compiles.
     */
    public final Group emptyGroup;
    public final MaterialButton actionButton;
    public final AppCompatImageButton backButton;
    public final Chip filterChip;
    public final ConstraintLayout bottomBar;
    public final NestedScrollView scrollView;
    public final ComponentHolder summaryBinding;
    /**
     * prevButton and nextButton are both ImageButton, taken in that order from the tenth and
     * eleventh arguments.
     */
    public final ImageButton prevButton;
    public final ImageButton nextButton;
    public final AppCompatImageView iconImage;
    public final LinearLayout tabContainer;
    public final ConstraintLayout headerLayout;
    public final DialogParkingDurationContainerBinding listBinding;
    public final NestedScrollView secondScrollView;
    public final MultiHolder footerBinding;
    public final CameraSessionCompat dialogBinding;
    public final Group loadingGroup;
    public final TabLayout tabLayout;
    /**
     * The six TextView fields are filled in argument order, from titleText (the first TextView
     * argument) through hintText (the sixth).
     */
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView descriptionText;
    public final TextView valueText;
    public final TextView labelText;
    public final TextView hintText;
    public final PageIndicatorView pageIndicator;
    /**
     * mainPager is the first ViewPager2 argument and secondaryPager the last; nothing here ties
     * either pager to tabLayout or pageIndicator.
     */
    public final ViewPager2 mainPager;
    public final ViewPager2 secondaryPager;

    public MainPagerBinding(
            CoordinatorLayout coordinatorLayout,
            ToolbarBinding toolbarBinding,
            Group group,
            MaterialButton materialButton,
            AppCompatImageButton appCompatImageButton,
            Chip chip,
            ConstraintLayout constraintLayout,
            NestedScrollView nestedScrollView,
            ComponentHolder componentHolder,
            ImageButton imageButton,
            ImageButton imageButton2,
            AppCompatImageView appCompatImageView,
            LinearLayout linearLayout,
            ConstraintLayout constraintLayout2,
            DialogParkingDurationContainerBinding dialogParkingDurationContainerBinding,
            NestedScrollView nestedScrollView2,
            MultiHolder multiHolder,
            CameraSessionCompat cameraSessionCompat,
            Group group2,
            TabLayout tabLayout,
            TextView textView,
            TextView textView2,
            TextView textView3,
            TextView textView4,
            TextView textView5,
            TextView textView6,
            PageIndicatorView pageIndicatorView,
            ViewPager2 viewPager2,
            ViewPager2 viewPager22) {
        // Assignments follow parameter order. Because many neighbouring parameters share a type,
        // any reordering must be matched here and at every call site; the compiler will not catch
        // it.
        this.rootLayout = coordinatorLayout;
        this.toolbarBinding = toolbarBinding;
        this.emptyGroup = group;
        this.actionButton = materialButton;
        this.backButton = appCompatImageButton;
        this.filterChip = chip;
        this.bottomBar = constraintLayout;
        this.scrollView = nestedScrollView;
        this.summaryBinding = componentHolder;
        this.prevButton = imageButton;
        this.nextButton = imageButton2;
        this.iconImage = appCompatImageView;
        this.tabContainer = linearLayout;
        this.headerLayout = constraintLayout2;
        this.listBinding = dialogParkingDurationContainerBinding;
        this.secondScrollView = nestedScrollView2;
        this.footerBinding = multiHolder;
        this.dialogBinding = cameraSessionCompat;
        this.loadingGroup = group2;
        this.tabLayout = tabLayout;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.descriptionText = textView3;
        this.valueText = textView4;
        this.labelText = textView5;
        this.hintText = textView6;
        this.pageIndicator = pageIndicatorView;
        this.mainPager = viewPager2;
        this.secondaryPager = viewPager22;
    }

    @Override
    public View getRoot() {
        // Returns the CoordinatorLayout; none of the nested scroll views or pagers is the root.
        return this.rootLayout;
    }
}
