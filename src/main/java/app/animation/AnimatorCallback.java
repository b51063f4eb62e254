/*
 * Routes one Animator's callbacks to one of several behaviors, chosen by the kind code fixed at
 * construction, with target cast to the type that kind expects. A kind and target that don't match
 * throw ClassCastException at the first callback that reads the target. Only kind 6 uses the view
 * field, which the second constructor sets, and forwards start, end and cancel to a
 * ViewPropertyAnimatorListener. Kind 9 clears an ActionBarOverlayLayout's top animator and fling
 * flag on cancel, and on end through the default branch. Kind 5 also acts on start; kinds 0 to 4,
 * 7 and 8 act only on end, mostly resetting or finishing state held in the target.
 */
package app.animation;

import app.widget.collapse.CollapseEndListener;
import app.widget.collapse.CollapseUpdateListener;
import app.widget.collapse.CollapsingView;

import com.google.android.material.motion.MaterialBottomContainerBackHelper;

import androidx.transition.Transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.google.android.material.checkbox.MaterialCheckBox;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import androidx.core.view.ViewPropertyAnimatorListener;

import standin.material.MaterialFields;
import standin.appcompat.ActionBarOverlayFields;
import standin.transition.TransitionCalls;
import standin.vectordrawable.AnimatedVectorFields;

import java.lang.ref.Reference;
import java.util.ArrayList;

public final class AnimatorCallback extends AnimatorListenerAdapter {
    /**
     * Selects the branch in every callback; on end, any value outside 0 to 8 falls to the
     * ActionBarOverlayLayout branch.
     */
    public final int kind;
    public final Object target;
    /**
     * Null unless the second constructor set it; only kind 6 reads it, passing it to the forwarded
     * listener.
     */
    public final View view;

    /**
     * Accepts any kind, but leaves view null, so kind 6 built here would pass null to its
     * listener.
     */
    public AnimatorCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
        this.view = null;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        ActionBarOverlayLayout layout;
        // Only kinds 6 and 9 react to cancel. Kind 9 resets the same state as its end branch, so
        // the layout is cleared at once even though Animator also sends onAnimationEnd after a
        // cancel.
        switch (kind) {
            case 6:
                ((ViewPropertyAnimatorListener) target).onAnimationCancel(view);
                break;
            case 9:
                layout = (ActionBarOverlayLayout) target;
                ActionBarOverlayFields.setCurrentActionBarTopAnimator(layout, null);
                ActionBarOverlayFields.setAnimatingForFling(layout, false);
                break;
            default:
                super.onAnimationCancel(animator);
                break;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        View view;
        switch (kind) {
            case 0:
                MaterialFields.setCurrentAnimator((HideBottomViewOnScrollBehavior) target, null);
                break;
            case 1:
                BottomSheetBehavior bottomSheet = (BottomSheetBehavior) target;
                // Sets the internal state to 5, then asks the sheet view to lay out again. If the
                // reference is null or already cleared, only the state changes.
                MaterialFields.setStateInternal(bottomSheet, 5);
                Reference ref = MaterialFields.viewRef(bottomSheet);
                if (ref != null && ref.get() != null) {
                    ((View) MaterialFields.viewRef(bottomSheet).get()).requestLayout();
                }
                break;
            case 2:
                // Animates the content height from its current value down to 1 over
                // collapseDuration, so a 120-pixel view runs 120 to 1. Both listeners get the same
                // layout params, and the end listener also gets the starting height.
                int[] ints = new int[2];
                CollapsingView snackbarLayout = (CollapsingView) target;
                view = snackbarLayout.content;
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                int height = view.getHeight();
                ints[0] = height;
                ints[1] = 1;
                ValueAnimator animator2 = ValueAnimator.ofInt(ints).setDuration(snackbarLayout.collapseDuration);
                animator2.addListener(new CollapseEndListener(snackbarLayout, layoutParams, height));
                animator2.addUpdateListener(new CollapseUpdateListener(snackbarLayout, layoutParams));
                animator2.start();
                break;
            case 3:
                MaterialBottomContainerBackHelper runnable = (MaterialBottomContainerBackHelper) target;
                // Once the animation ends, puts the container back at zero translation and zero
                // back progress.
                MaterialFields.view(runnable).setTranslationY(0.0f);
                runnable.updateBackProgress(0.0f);
                break;
            case 4:
                TransitionCalls.end((Transition) target);
                // Detaching here stops a later run of the same animator from ending the transition
                // again.
                animator.removeListener(this);
                break;
            case 5:
                AnimatedVectorDrawableCompat chip = (AnimatedVectorDrawableCompat) target;
                // Loops over a copy of the drawable's callbacks, so callbacks added or removed
                // during the loop cannot disturb it. Each callback's check box supplies a tint
                // list; a null list leaves the drawable as it is. With several callbacks, the last
                // non-null list wins and stays on the drawable, so it tracks state again.
                ArrayList views = new ArrayList<>(AnimatedVectorFields.animationCallbacks(chip));
                int size = views.size();
                int l = 0;
                while (l < size) {
                    Animatable2Compat.AnimationCallback callback = ((Animatable2Compat.AnimationCallback) views.get(l));
                    MaterialCheckBox checkBox = MaterialFields.checkBox(callback);
                    ColorStateList tintList = checkBox.getButtonIconTintList();
                    if (tintList != null) {
                        DrawableCompat.setTintList(chip, tintList);
                    }
                    l++;
                }
                break;
            case 6:
                ((ViewPropertyAnimatorListener) target).onAnimationEnd(this.view);
                break;
            case 7:
                // Same steps as kind 1, applied to a side sheet.
                SideSheetBehavior sideSheet = (SideSheetBehavior) target;
                MaterialFields.setStateInternal(sideSheet, 5);
                Reference ref2 = MaterialFields.viewRef(sideSheet);
                if (ref2 != null && ref2.get() != null) {
                    ((View) MaterialFields.viewRef(sideSheet).get()).requestLayout();
                }
                break;
            case 8:
                // Looks up the target's dropdown delegate, refreshes its icon state, then starts
                // its fade-in animation.
                Object connectivityOwner = MaterialFields.dropdownDelegate(target);
                MaterialFields.refreshIconState(connectivityOwner);
                MaterialFields.fadeInAnim(connectivityOwner).start();
                break;
            default:
                // Handles kind 9 and any kind not matched above.
                ActionBarOverlayLayout layout = (ActionBarOverlayLayout) target;
                ActionBarOverlayFields.setCurrentActionBarTopAnimator(layout, null);
                ActionBarOverlayFields.setAnimatingForFling(layout, false);
                break;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (kind) {
            case 5:
                AnimatedVectorDrawableCompat chip = (AnimatedVectorDrawableCompat) target;
                ArrayList views = new ArrayList<>(AnimatedVectorFields.animationCallbacks(chip));
                int size = views.size();
                int l = 0;
                while (l < size) {
                    Animatable2Compat.AnimationCallback callback = ((Animatable2Compat.AnimationCallback) views.get(l));
                    MaterialCheckBox checkBox = MaterialFields.checkBox(callback);
                    ColorStateList tintList = checkBox.getButtonIconTintList();
                    if (tintList != null) {
                        // At start the drawable gets one flat color: the color the tint list gives
                        // for the check box's current checked state, or the list's default color
                        // when that state has no entry.
                        int defaultColor = tintList.getColorForState(MaterialFields.currentStateChecked(checkBox), tintList.getDefaultColor());
                        DrawableCompat.setTint(chip, defaultColor);
                    }
                    l++;
                }
                break;
            case 6:
                ((ViewPropertyAnimatorListener) target).onAnimationStart(view);
                break;
            default:
                super.onAnimationStart(animator);
                break;
        }
    }

    public AnimatorCallback(ViewPropertyAnimatorListener bundleSource, View view) {
        this.kind = 6;
        this.target = bundleSource;
        this.view = view;
    }
}
