package app.animation;

import app.widget.collapse.CollapseEndListener;
import app.widget.collapse.CollapseUpdateListener;
import app.widget.collapse.CollapsingView;

import app.widget.slide.SlideAnimation;

import app.loading.LoadingState;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import app.graphics.DrawableTint;
import app.graphics.drawable.AnimatedDrawable;

import app.checkbox.CheckBoxAnimationCallback;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import app.view.BundleSource;

import app.ui.touch.ConnectivityOwner;

import java.lang.ref.Reference;
import java.util.ArrayList;

/**
 * One listener serves several animations, and kind picks both the target type and what each
 * callback does. A target that does not match its kind throws ClassCastException at the cast.
 */
public final class AnimatorCallback extends AnimatorListenerAdapter {
    public final int kind;
    public final Object target;

    public AnimatorCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Only kinds 6 and 9 react to cancel. Every other kind falls back to the adapter's empty
     * default.
     */
    @Override
    public void onAnimationCancel(Animator animator) {
        ActionBarOverlayLayout layout;
        switch (kind) {
            case 6:
                ((BundleSource) target).onCancel();
                break;
            // Cancel resets the same two layout fields as the default end path.
            case 9:
                layout = (ActionBarOverlayLayout) target;
                layout.B0 = null;
                layout.o0 = false;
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
                ((HideBottomViewOnScrollBehavior) target).h = null;
                break;
            case 1:
                BottomSheetBehavior bottomSheet = (BottomSheetBehavior) target;
                bottomSheet.L(5);
                // The reference may be unset or cleared, so layout is requested only while the
                // view is still reachable.
                Reference ref = bottomSheet.U;
                if (ref != null && ref.get() != null) {
                    ((View) bottomSheet.U.get()).requestLayout();
                }
                break;
            case 2:
                // Shrinks the content height from its current value to 1 over collapseDuration; a
                // 120 px view animates 120 down to 1.
                int[] ints = new int[2];
                CollapsingView snackbarLayout = (CollapsingView) target;
                view = snackbarLayout.content;
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                int height = view.getHeight();
                ints[0] = height;
                ints[1] = 1;
                ValueAnimator animator2 = ValueAnimator.ofInt(ints).setDuration(snackbarLayout.collapseDuration);
                // The end listener receives the starting height together with the same layout
                // params the update listener changes.
                animator2.addListener(new CollapseEndListener(snackbarLayout, layoutParams, height));
                animator2.addUpdateListener(new CollapseUpdateListener(snackbarLayout, layoutParams));
                animator2.start();
                break;
            case 3:
                SlideAnimation runnable = (SlideAnimation) target;
                runnable.view.setTranslationY(0.0f);
                runnable.setProgress(0.0f);
                break;
            case 4:
                ((LoadingState) target).finish();
                // Detaches itself so a later run of the same animator does not call finish again.
                animator.removeListener(this);
                break;
            case 5:
                AnimatedDrawable chip = (AnimatedDrawable) target;
                // Loops over a copy, so callbacks added or removed meanwhile do not disturb the
                // iteration.
                ArrayList views = new ArrayList<>(chip.callbacks);
                int size = views.size();
                int l = 0;
                while (l < size) {
                    CheckBoxAnimationCallback callback = ((CheckBoxAnimationCallback) views.get(l));
                    com.google.android.material.checkbox.b_2 checkBox = callback.checkBox;
                    ColorStateList tintList = checkBox.t0;
                    // Callbacks whose checkbox has no tint list are skipped. On end the whole tint
                    // list is applied again.
                    if (tintList != null) {
                        DrawableTint.setTintList(chip, tintList);
                    }
                    l++;
                }
                break;
            case 6:
                ((BundleSource) target).onEnd();
                break;
            case 7:
                SideSheetBehavior sideSheet = (SideSheetBehavior) target;
                sideSheet.w(5);
                Reference ref2 = sideSheet.p;
                if (ref2 != null && ref2.get() != null) {
                    ((View) sideSheet.p.get()).requestLayout();
                }
                break;
            case 8:
                ConnectivityOwner connectivityOwner = (ConnectivityOwner) target;
                // State is reset before restarting, so every run starts from the same point.
                connectivityOwner.resetState();
                connectivityOwner.animator.start();
                break;
            // Kind 9 and any kind without its own case land here, so those targets must be
            // ActionBarOverlayLayout.
            default:
                ActionBarOverlayLayout layout = (ActionBarOverlayLayout) target;
                layout.B0 = null;
                layout.o0 = false;
                break;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (kind) {
            case 5:
                AnimatedDrawable chip = (AnimatedDrawable) target;
                ArrayList views = new ArrayList<>(chip.callbacks);
                int size = views.size();
                int l = 0;
                while (l < size) {
                    CheckBoxAnimationCallback callback = ((CheckBoxAnimationCallback) views.get(l));
                    com.google.android.material.checkbox.b_2 checkBox = callback.checkBox;
                    ColorStateList tintList = checkBox.t0;
                    if (tintList != null) {
                        // At start the drawable gets one solid color, the list's color for x0, or
                        // its default color when nothing matches.
                        int defaultColor = tintList.getColorForState(checkBox.x0, tintList.getDefaultColor());
                        DrawableTint.setTint(chip, defaultColor);
                    }
                    l++;
                }
                break;
            case 6:
                ((BundleSource) target).onStart();
                break;
            default:
                super.onAnimationStart(animator);
                break;
        }
    }

    /**
     * This constructor always makes a kind 6 callback for the bundle source.
     */
    public AnimatorCallback(BundleSource bundleSource, View view) {
        this.kind = 6;
        this.target = bundleSource;
    }
}
