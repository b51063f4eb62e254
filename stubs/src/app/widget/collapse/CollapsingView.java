// Stand-in for Alerter's SwipeDismissTouchListener (com.tapadoo.alerter, not served here), as the app's
// shrunk copy of its fade-out listener (app.animation.AnimatorCallback kind 2) reads it: the swiped view
// [content], how long it takes to collapse to zero height [collapseDuration], and whom to tell once it is
// gone [callbacks] (used by CollapseEndListener).
package app.widget.collapse;

import android.view.View;

public class CollapsingView {

    /** Told when the swiped view was dismissed. */
    public interface DismissCallbacks {
        void onDismiss(View view);
    }

    public final View content;
    public final long collapseDuration;
    public final DismissCallbacks callbacks;

    public CollapsingView(View content, long collapseDuration, DismissCallbacks callbacks) {
        this.content = content;
        this.collapseDuration = collapseDuration;
        this.callbacks = callbacks;
    }
}
