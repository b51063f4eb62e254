// Stand-in for ActionBarOverlayLayout's package-private animation state (mCurrentActionBarTopAnimator,
// mAnimatingForFling), which the app's shrunk copy of the layout's animator listener
// (app.animation.AnimatorCallback) resets; reached by reflection.
package standin.appcompat;

import android.view.ViewPropertyAnimator;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import standin.reflect.LibraryMembers;

public final class ActionBarOverlayFields {

    private ActionBarOverlayFields() {
    }

    /** The running hide-offset animation of the action bar (null when none). */
    public static void setCurrentActionBarTopAnimator(ActionBarOverlayLayout layout, ViewPropertyAnimator animator) {
        LibraryMembers.set(layout, "mCurrentActionBarTopAnimator", animator);
    }

    /** Whether the action bar is being animated after a fling. */
    public static void setAnimatingForFling(ActionBarOverlayLayout layout, boolean animating) {
        LibraryMembers.set(layout, "mAnimatingForFling", animating);
    }
}
