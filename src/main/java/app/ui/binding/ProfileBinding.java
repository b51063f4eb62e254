/*
 * Holds the views of a profile screen: five MaterialButtons, a close button, a chip group with one
 * chip, six inner ConstraintLayouts, a Group, four images, nine text views and two app-typed
 * holders. The constructor takes thirty-one arguments and stores each by position, doing no lookup
 * or inflation. getRoot returns the CoordinatorLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import widgets.MapCardHolder;

import com.belrimex.brireza.databinding.LayoutTitleBarBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class ProfileBinding implements ViewBinding {
    public final CoordinatorLayout rootLayout;

    /**
     * saveButton is the first MaterialButton argument. closeButton sits between it and the other
     * four, so the MaterialButton arguments are not all adjacent.
     */
    public final MaterialButton saveButton;
    public final AppCompatImageButton closeButton;
    public final MaterialButton editButton;
    public final MaterialButton shareButton;
    public final MaterialButton deleteButton;
    public final MaterialButton resetButton;
    public final ChipGroup chipGroup;
    /**
     * defaultChip is stored separately from chipGroup; nothing here checks that it belongs to the
     * group.
     */
    public final Chip defaultChip;
    /**
     * These five ConstraintLayout fields take the tenth to fourteenth arguments. overlayLayout,
     * the sixth ConstraintLayout, comes after the images at position twenty.
     */
    public final ConstraintLayout cardLayout;
    public final ConstraintLayout detailLayout;
    public final ConstraintLayout infoLayout;
    public final ConstraintLayout footerLayout;
    public final ConstraintLayout bannerLayout;
    public final Group contentGroup;
    public final ShapeableImageView avatarImage;
    public final ImageView badgeImage;
    public final ImageView logoImage;
    public final AppCompatImageView photoImage;
    public final ConstraintLayout overlayLayout;
    /**
     * The nine TextView fields, nameText through bioText, take consecutive arguments in this
     * order. A swapped pair still compiles and puts text in the wrong place.
     */
    public final TextView nameText;
    public final TextView emailText;
    public final TextView phoneText;
    public final TextView addressText;
    public final TextView cityText;
    public final TextView zipText;
    public final TextView countryText;
    public final TextView websiteText;
    public final TextView bioText;
    /**
     * The last two fields are not views. Their parameter names, multiTargetHandler and f12, differ
     * from the field names statsBinding and analyticsLogger; both are stored unchanged.
     */
    public final MapCardHolder statsBinding;
    public final LayoutTitleBarBinding analyticsLogger;

    public ProfileBinding(
            CoordinatorLayout coordinatorLayout,
            MaterialButton materialButton,
            AppCompatImageButton appCompatImageButton,
            MaterialButton materialButton2,
            MaterialButton materialButton3,
            MaterialButton materialButton4,
            MaterialButton materialButton5,
            ChipGroup chipGroup,
            Chip chip,
            ConstraintLayout constraintLayout,
            ConstraintLayout constraintLayout2,
            ConstraintLayout constraintLayout3,
            ConstraintLayout constraintLayout4,
            ConstraintLayout constraintLayout5,
            Group group,
            ShapeableImageView shapeableImageView,
            ImageView imageView,
            ImageView imageView2,
            AppCompatImageView appCompatImageView,
            ConstraintLayout constraintLayout6,
            TextView textView,
            TextView textView2,
            TextView textView3,
            TextView textView4,
            TextView textView5,
            TextView textView6,
            TextView textView7,
            TextView textView8,
            TextView textView9,
            MapCardHolder multiTargetHandler,
            LayoutTitleBarBinding f12) {
        // Each assignment reads exactly one parameter, in declaration order. The MaterialButtons,
        // ConstraintLayouts, ImageViews and TextViews each share a type, so the compiler cannot
        // catch an argument placed one slot off.
        this.rootLayout = coordinatorLayout;
        this.saveButton = materialButton;
        this.closeButton = appCompatImageButton;
        this.editButton = materialButton2;
        this.shareButton = materialButton3;
        this.deleteButton = materialButton4;
        this.resetButton = materialButton5;
        this.chipGroup = chipGroup;
        this.defaultChip = chip;
        this.cardLayout = constraintLayout;
        this.detailLayout = constraintLayout2;
        this.infoLayout = constraintLayout3;
        this.footerLayout = constraintLayout4;
        this.bannerLayout = constraintLayout5;
        this.contentGroup = group;
        this.avatarImage = shapeableImageView;
        this.badgeImage = imageView;
        this.logoImage = imageView2;
        this.photoImage = appCompatImageView;
        this.overlayLayout = constraintLayout6;
        this.nameText = textView;
        this.emailText = textView2;
        this.phoneText = textView3;
        this.addressText = textView4;
        this.cityText = textView5;
        this.zipText = textView6;
        this.countryText = textView7;
        this.websiteText = textView8;
        this.bioText = textView9;
        this.statsBinding = multiTargetHandler;
        this.analyticsLogger = f12;
    }

    @Override
    public View getRoot() {
        // Returns the CoordinatorLayout from the first argument.
        return this.rootLayout;
    }
}
