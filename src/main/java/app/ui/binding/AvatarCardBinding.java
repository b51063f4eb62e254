/*
 * Holds the views of an avatar card so callers reach them as fields instead of looking them up:
 * the constructor stores each view it is given, and getRoot hands back the ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class AvatarCardBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final ShapeableImageView avatarImage;
    public final AppCompatImageView statusIcon;
    public final TextView nameText;

    public AvatarCardBinding(
            ConstraintLayout constraintLayout,
            ShapeableImageView shapeableImageView,
            AppCompatImageView appCompatImageView,
            TextView textView) {
        // getRoot returns this layout, so it is the view a caller adds to the screen to show the
        // card.
        this.rootLayout = constraintLayout;
        this.avatarImage = shapeableImageView;
        this.statusIcon = appCompatImageView;
        this.nameText = textView;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
