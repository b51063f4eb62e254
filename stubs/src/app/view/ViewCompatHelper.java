// Stand-in for androidx.core's ViewCompat.sViewPropertyAnimatorMap (private): the views' property
// animators that ViewCompat.animate(view) keeps. The app's shrunk library copies read it only where R8
// left a read of ViewCompat's statics in place of an inlined ViewCompat call (app.animation.SwipeDismissCallback).
package app.view;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorCompat;

import java.util.WeakHashMap;

public final class ViewCompatHelper {
    public static final WeakHashMap<View, ViewPropertyAnimatorCompat> viewMap = new WeakHashMap<>();

    private ViewCompatHelper() {
    }
}
