// Stand-in for AnimatedVectorDrawableCompat.mAnimationCallbacks (package-private), the callbacks that the
// app's shrunk copy of the drawable's animator listener (app.animation.AnimatorCallback) tells about the
// animation's start and end; read by reflection.
package standin.vectordrawable;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import java.util.List;

import standin.reflect.LibraryMembers;

public final class AnimatedVectorFields {

    private AnimatedVectorFields() {
    }

    /** The registered animation callbacks (null before the first one was registered). */
    public static List animationCallbacks(AnimatedVectorDrawableCompat drawable) {
        return (List) LibraryMembers.get(drawable, "mAnimationCallbacks");
    }
}
