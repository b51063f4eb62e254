// Stand-in for the private and package-private members of Material Components that the app's shrunk copy of
// the library's animator listeners (app.animation.AnimatorCallback) uses: HideBottomViewOnScrollBehavior's
// currentAnimator, the sheets' setStateInternal and viewRef, MaterialBackAnimationHelper's view,
// MaterialCheckBox's animation callback owner and currentStateChecked, and DropdownMenuEndIconDelegate's
// refreshIconState and fadeInAnim; and the fields of SwipeDismissBehavior (swipeDirection, the alpha swipe
// distances, viewDragHelper, requestingDisallowInterceptTouchEvent) that its drag callback's copy
// (app.animation.SwipeDismissCallback) reads and writes. They have no public accessors, so they are reached
// by reflection.
package standin.material;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.customview.widget.ViewDragHelper;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.motion.MaterialBackAnimationHelper;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;

import standin.reflect.LibraryMembers;

public final class MaterialFields {

    private static final String DROPDOWN_DELEGATE = "com.google.android.material.textfield.DropdownMenuEndIconDelegate";

    private MaterialFields() {
    }

    /** The hide/show animation the behavior is running (null when none). */
    public static void setCurrentAnimator(HideBottomViewOnScrollBehavior behavior, ViewPropertyAnimator animator) {
        LibraryMembers.set(behavior, "currentAnimator", animator);
    }

    /** Moves the sheet to [state] without animating (what the sheet does once an animation settled). */
    public static void setStateInternal(BottomSheetBehavior behavior, int state) {
        LibraryMembers.call(behavior, "setStateInternal", new Class<?>[] {int.class}, state);
    }

    public static void setStateInternal(SideSheetBehavior behavior, int state) {
        LibraryMembers.call(behavior, "setStateInternal", new Class<?>[] {int.class}, state);
    }

    /** The sheet's view, held weakly; null before the sheet was laid out. */
    public static Reference viewRef(BottomSheetBehavior behavior) {
        return (Reference) LibraryMembers.get(behavior, "viewRef");
    }

    public static Reference viewRef(SideSheetBehavior behavior) {
        return (Reference) LibraryMembers.get(behavior, "viewRef");
    }

    /** The view a back-animation helper moves. */
    public static View view(MaterialBackAnimationHelper helper) {
        return (View) LibraryMembers.get(helper, "view");
    }

    /** The check box whose icon-animation callback [callback] is (the callback's enclosing instance). */
    public static MaterialCheckBox checkBox(Object callback) {
        return (MaterialCheckBox) LibraryMembers.get(callback, "this$0");
    }

    /** The drawable state the check box's icon is animating to. */
    public static int[] currentStateChecked(MaterialCheckBox checkBox) {
        return (int[]) LibraryMembers.get(checkBox, "currentStateChecked");
    }

    /** [target] as a dropdown-menu end-icon delegate (ClassCastException when it is none). */
    public static Object dropdownDelegate(Object target) {
        try {
            return Class.forName(DROPDOWN_DELEGATE).cast(target);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Shows the end icon in the state that matches the dropdown (open or closed). */
    public static void refreshIconState(Object dropdownDelegate) {
        LibraryMembers.call(dropdownDelegate, "refreshIconState", new Class<?>[0]);
    }

    /** The end icon's fade-in animation. */
    public static ValueAnimator fadeInAnim(Object dropdownDelegate) {
        return (ValueAnimator) LibraryMembers.get(dropdownDelegate, "fadeInAnim");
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
