// Stand-in for the package-private and private fields of Material's SwipeDismissBehavior (swipeDirection,
// alphaStartSwipeDistance, alphaEndSwipeDistance, viewDragHelper, requestingDisallowInterceptTouchEvent)
// that the app's copy of its drag callback (app.animation.SwipeDismissCallback) reads and writes; they
// have no accessors, so they are read and written by reflection.
package standin.material;

import androidx.customview.widget.ViewDragHelper;

import com.google.android.material.behavior.SwipeDismissBehavior;

import standin.reflect.LibraryMembers;

public final class SwipeDismissFields {

    private SwipeDismissFields() {
    }

    /** SWIPE_DIRECTION_START_TO_END (0), END_TO_START (1) or ANY (2), as set by setSwipeDirection. */
    public static int swipeDirection(SwipeDismissBehavior behavior) {
        return (Integer) LibraryMembers.get(behavior, "swipeDirection");
    }

    /** Fraction of the width up to which the view stays opaque (setStartAlphaSwipeDistance). */
    public static float alphaStartSwipeDistance(SwipeDismissBehavior behavior) {
        return (Float) LibraryMembers.get(behavior, "alphaStartSwipeDistance");
    }

    /** Fraction of the width from which the view is fully transparent (setEndAlphaSwipeDistance). */
    public static float alphaEndSwipeDistance(SwipeDismissBehavior behavior) {
        return (Float) LibraryMembers.get(behavior, "alphaEndSwipeDistance");
    }

    /** The drag helper the behavior created on its first touch event; null before that. */
    public static ViewDragHelper viewDragHelper(SwipeDismissBehavior behavior) {
        return (ViewDragHelper) LibraryMembers.get(behavior, "viewDragHelper");
    }

    /** Set while the behavior itself asks its parent not to intercept touch events. */
    public static void setRequestingDisallowInterceptTouchEvent(SwipeDismissBehavior behavior, boolean value) {
        LibraryMembers.set(behavior, "requestingDisallowInterceptTouchEvent", value);
    }
}
