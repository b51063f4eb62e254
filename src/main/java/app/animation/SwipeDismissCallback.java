/*
 * Runs a horizontal swipe-to-dismiss drag for a SwipeDismissBehavior through ViewDragHelper.
 * Capturing a view stores its left edge in originalX and locks the drag to one pointer in
 * activePointerId; release sets the pointer back to -1. During the drag, the horizontal position
 * is held within one child width on the allowed side or sides, the vertical position is pinned,
 * and alpha fades with distance. On release, a fling's direction or a half-width distance decides
 * whether the view settles one width to the side or back at originalX. A DispatchRunnable then
 * carries that decision.
 */
package app.animation;

import app.swipe.DispatchRunnable;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.behavior.SwipeDismissBehavior;

import app.view.ViewCompatHelper;

import standin.material.MaterialFields;

import androidx.customview.widget.ViewDragHelper;

import java.util.WeakHashMap;

public final class SwipeDismissCallback extends ViewDragHelper.Callback {
    /**
     * Left edge at capture; clamping, alpha and release all measure from it.
     */
    public int originalX;
    public final SwipeDismissBehavior swipeBehavior;
    /**
     * -1 means no pointer holds the view; tryCaptureView then accepts any pointer.
     */
    public int activePointerId;

    public SwipeDismissCallback(SwipeDismissBehavior behavior) {
        this.swipeBehavior = behavior;
        this.activePointerId = -1;
    }

    @Override
    public final int clampViewPositionHorizontal(View child, int left, int dx) {
        WeakHashMap map = ViewCompatHelper.viewMap;
        // Layout direction 1 is View.LAYOUT_DIRECTION_RTL.
        boolean rtl = child.getLayoutDirection() == 1;
        int swipeDirection = MaterialFields.swipeDirection(swipeBehavior);
        // Direction 0 allows moves toward larger x in left-to-right layout and smaller x in
        // right-to-left; direction 1 is the reverse; any other value allows both. For example,
        // originalX 0, width 300, direction 0, left-to-right: left is held in [0, 300], so a drag
        // to -50 returns 0.
        if (swipeDirection == 0) {
            if (rtl) {
                left = Math.max(this.originalX - child.getWidth(), left);
                left = Math.min(this.originalX, left);
            } else {
                left = Math.max(this.originalX, left);
                left = Math.min(this.originalX + child.getWidth(), left);
            }
        } else if (swipeDirection != 1) {
            left = Math.max(this.originalX - child.getWidth(), left);
            left = Math.min(this.originalX + child.getWidth(), left);
        } else if (rtl) {
            left = Math.max(this.originalX, left);
            left = Math.min(this.originalX + child.getWidth(), left);
        } else {
            left = Math.max(this.originalX - child.getWidth(), left);
            left = Math.min(this.originalX, left);
        }
        return left;
    }

    @Override
    public final int clampViewPositionVertical(View child, int top, int dy) {
        // Returning the current top keeps the view from moving vertically.
        return child.getTop();
    }

    @Override
    public final int getViewHorizontalDragRange(View child) {
        // The width is the same span the horizontal clamp allows on each side.
        return child.getWidth();
    }

    @Override
    public final void onViewCaptured(View child, int activePointerId) {
        this.activePointerId = activePointerId;
        this.originalX = child.getLeft();
        ViewParent parent = child.getParent();
        if (parent != null) {
            SwipeDismissBehavior swipeDismiss = swipeBehavior;
            MaterialFields.setRequestingDisallowInterceptTouchEvent(swipeDismiss, true);
            parent.requestDisallowInterceptTouchEvent(true);
            MaterialFields.setRequestingDisallowInterceptTouchEvent(swipeDismiss, false);
        }
    }

    @Override
    public final void onViewDragStateChanged(int state) {
        swipeBehavior.getClass();
    }

    @Override
    public final void onViewPositionChanged(View child, int left, int top, int dx, int dy) {
        float width = child.getWidth();
        SwipeDismissBehavior swipeDismiss = swipeBehavior;
        // Alpha stays 1 up to the start fraction of the width, becomes 0 past the end fraction,
        // and falls linearly in between. For example, width 200 with fractions 0.1 and 0.6 gives
        // 20 and 120, so a distance of 70 gives 1 - 50/100 = 0.5.
        float startAlphaSwipeDistance = width * MaterialFields.alphaStartSwipeDistance(swipeDismiss);
        float endAlphaSwipeDistance = child.getWidth() * MaterialFields.alphaEndSwipeDistance(swipeDismiss);
        float distance = Math.abs(left - this.originalX);
        if (distance <= startAlphaSwipeDistance) {
            child.setAlpha(1.0f);
        } else if (distance >= endAlphaSwipeDistance) {
            child.setAlpha(0.0f);
        } else {
            float fraction = Math.min(Math.max(0.0f, 1.0f - (distance - startAlphaSwipeDistance) / (endAlphaSwipeDistance - startAlphaSwipeDistance)), 1.0f);
            child.setAlpha(fraction);
        }
    }

    @Override
    public final void onViewReleased(View child, float xvel, float yvel) {
        int endX;
        int left;
        int width;
        boolean movingLeft;
        // Clearing the pointer lets any pointer capture the view next.
        this.activePointerId = -1;
        width = child.getWidth();
        boolean shouldDismiss = true;
        // On a fling, direction 2 dismisses whatever the direction of the velocity. Directions 0
        // and 1 dismiss only toward their allowed side, and any other value never dismisses on a
        // fling.
        if (xvel != 0.0f) {
            WeakHashMap map = ViewCompatHelper.viewMap;
            boolean rtl = child.getLayoutDirection() == 1;
            int swipeDirection = MaterialFields.swipeDirection(swipeBehavior);
            if (swipeDirection != 2) {
                if (swipeDirection == 0) {
                    if (rtl) {
                        shouldDismiss = xvel < 0.0f;
                    } else {
                        shouldDismiss = xvel > 0.0f;
                    }
                } else {
                    if (swipeDirection != 1) {
                        shouldDismiss = false;
                    } else if (rtl) {
                        shouldDismiss = xvel > 0.0f;
                    } else {
                        shouldDismiss = xvel < 0.0f;
                    }
                }
            }
        } else {
            // Without velocity, the view dismisses once it has moved at least half its width,
            // rounded; width 301 gives a threshold of 151.
            int distance = child.getLeft() - this.originalX;
            float childWidth = child.getWidth();
            this.swipeBehavior.getClass();
            int threshold = Math.round(childWidth * 0.5f);
            shouldDismiss = Math.abs(distance) >= threshold;
        }
        if (shouldDismiss) {
            // A leftward fling targets one width left of originalX. Otherwise the side the view
            // now sits on picks the target: left 350 against originalX 300 and width 200 gives
            // 500.
            movingLeft = xvel < 0.0f;
            if (!movingLeft) {
                left = child.getLeft();
                int startX = this.originalX;
                if (left >= startX) {
                    endX = startX + width;
                } else {
                    endX = this.originalX - width;
                }
            } else {
                endX = this.originalX - width;
            }
        } else {
            // A view that is kept settles back at its starting edge.
            endX = this.originalX;
        }
        // The runnable, carrying the dismiss decision, is posted when this call returns true, and
        // otherwise runs at once for a dismiss.
        DispatchRunnable dispatchRunnable = new DispatchRunnable(this.swipeBehavior, child, shouldDismiss);
        if (MaterialFields.viewDragHelper(this.swipeBehavior).settleCapturedViewAt(endX, child.getTop())) {
            WeakHashMap map2 = ViewCompatHelper.viewMap;
            child.postOnAnimation(dispatchRunnable);
        } else if (shouldDismiss) {
            dispatchRunnable.run();
        }
    }

    @Override
    public final boolean tryCaptureView(View child, int pointerId) {
        SwipeDismissBehavior swipeDismiss = swipeBehavior;
        int savedPointerId = this.activePointerId;
        // A drag can start only when no pointer is active or the same pointer returns, and only if
        // the behavior allows this child to be swiped away.
        return (savedPointerId == -1 || savedPointerId == pointerId) && swipeDismiss.canSwipeDismissView(child);
    }
}
