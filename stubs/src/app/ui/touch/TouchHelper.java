// Stand-in for Material's EndCompoundLayout (package-private there, with a private accessibilityManager and
// touchExplorationStateChangeListener): the members its attach listener, the app's copy
// ViewAttachListener kind 3, uses to register and drop the end icon's touch-exploration listener.
package app.ui.touch;

import android.view.accessibility.AccessibilityManager;

import androidx.core.view.accessibility.AccessibilityManagerCompat;

public interface TouchHelper {

    /** The end icon's touch-exploration listener; null when the icon mode has none. */
    AccessibilityManagerCompat.TouchExplorationStateChangeListener getExplorationListener();

    /** The system accessibility service; null when the context has none. */
    AccessibilityManager getAccessibilityManager();

    /** Whether the layout is attached to a window (View.isAttachedToWindow). */
    boolean isAttachedToWindow();
}
