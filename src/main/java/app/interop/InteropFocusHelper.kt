package app.interop

import android.graphics.Rect
import android.view.View
import app.owner.FocusOwner

/**
 * Geometry and lookups of the interop focus steps (UiEventHandler 14 and 15).
 */
object InteropFocusHelper {

    /** The view the focus group embeds. */
    fun getEmbeddedView(node: FocusGroupNode): View = node.embeddedView

    /**
     * The bounds of the focused Compose node moved into [embeddedView]'s coordinates, so that a
     * focus search inside the embedded view can start from them; null when Compose has no focus.
     */
    fun getCurrentlyFocusedRect(focusOwner: FocusOwner, hostView: View, embeddedView: View): Rect? {
        val focused = focusOwner.getFocusRect() ?: return null
        val hostLocation = IntArray(2)
        hostView.getLocationOnScreen(hostLocation)
        val embeddedLocation = IntArray(2)
        embeddedView.getLocationOnScreen(embeddedLocation)
        val dx = hostLocation[0] - embeddedLocation[0]
        val dy = hostLocation[1] - embeddedLocation[1]
        return Rect(focused.left + dx, focused.top + dy, focused.right + dx, focused.bottom + dy)
    }

    /** Whether [child] is [parent] or sits anywhere below it. */
    fun containsDescendant(parent: View, child: View): Boolean {
        if (child === parent) {
            return true
        }
        var current = child.parent
        while (current != null) {
            if (current === parent) {
                return true
            }
            current = current.parent
        }
        return false
    }
}
