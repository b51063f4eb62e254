// Stand-in for Compose UI's AndroidComposeViewAccessibilityDelegateCompat (internal there; its
// accessibilityManager, enabledStateListener, touchExplorationStateListener and semanticsChangeChecker
// are private): the members its attach listener, the app's copy ViewAttachListener kind 0, uses.
package app.ui.listeners;

import android.view.View;
import android.view.accessibility.AccessibilityManager;

public interface AccessibilityBridge {

    /** The compose view whose semantics the bridge reports. */
    View getHostView();

    /** The pending semantics-change check, posted on the host view. */
    Runnable getPendingCheck();

    /** The system accessibility service the listeners are registered with. */
    AccessibilityManager getAccessibilityManager();

    /** Tracks accessibility being switched on or off while the view is attached. */
    AccessibilityManager.AccessibilityStateChangeListener getStateListener();

    /** Tracks touch exploration being switched on or off while the view is attached. */
    AccessibilityManager.TouchExplorationStateChangeListener getTouchListener();
}
