package app.ui.listeners

import android.content.Context
import android.view.MotionEvent
import android.view.ViewGroup

/**
 * The compose host view (a copy of Compose's AndroidComposeView), as far as its callers use it so
 * far: the posted hover-exit replay (the last motion event, whether a hover exit is waiting,
 * sending an event on), the callbacks waiting for the next layout, and its drag-and-drop manager.
 */
abstract class DragHandler(context: Context) : ViewGroup(context) {

    abstract var hoverExitReceived: Boolean

    abstract val previousMotionEvent: MotionEvent?

    /** Callbacks run once after the next measure and layout; each is held once. */
    abstract val pendingCallbacks: MutableList<Function0<*>>

    /** The owner's drag-and-drop manager, which holds the registered drop targets. */
    abstract val dragAndDropManager: Any

    abstract fun sendMotionEvent(event: MotionEvent)

    /**
     * Bounds of the focused Compose node in this view's coordinates, or null when nothing inside
     * has focus (app.ui.links.UiEventHandler 27 starts the next focus search from them).
     */
    abstract fun focusedBounds(): androidx.compose.ui.geometry.Rect?
}
