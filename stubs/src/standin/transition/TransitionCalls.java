// Stand-in for androidx.transition.Transition.end() (protected), which the app's shrunk copy of the
// transition's animator listener (app.animation.AnimatorCallback) calls when an animation ended; called
// by reflection.
package standin.transition;

import androidx.transition.Transition;

import standin.reflect.LibraryMembers;

public final class TransitionCalls {

    private TransitionCalls() {
    }

    /** Ends the transition once its last animator ended (notifies its end listeners). */
    public static void end(Transition transition) {
        LibraryMembers.call(transition, "end", new Class<?>[0]);
    }
}
