// Stand-in for the private and package-private members of Material Components that the app's shrunk copy of
// the library's animator listeners (app.animation.AnimatorCallback) uses: HideBottomViewOnScrollBehavior's
// currentAnimator, the sheets' setStateInternal and viewRef, MaterialBackAnimationHelper's view,
// MaterialCheckBox's animation callback owner and currentStateChecked, and DropdownMenuEndIconDelegate's
// refreshIconState and fadeInAnim. They have no public accessors, so they are reached by reflection.
package standin.material;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewPropertyAnimator;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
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
}
