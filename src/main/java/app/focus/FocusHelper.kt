package app.focus

import android.graphics.Rect
import android.view.FocusFinder
import android.view.View
import android.view.ViewGroup

/**
 * Moves focus between Compose and a view embedded in it (the interop focus steps of
 * UiEventHandler 14 and 15).
 */
object FocusHelper {

    /**
     * The View focus direction for a Compose focus direction (1 next, 2 previous, 3 left, 4 right,
     * 5 up, 6 down); null for enter, exit and anything else, which have no View counterpart.
     */
    fun toViewDirection(direction: Int): Int? = when (direction) {
        1 -> View.FOCUS_FORWARD
        2 -> View.FOCUS_BACKWARD
        3 -> View.FOCUS_LEFT
        4 -> View.FOCUS_RIGHT
        5 -> View.FOCUS_UP
        6 -> View.FOCUS_DOWN
        else -> null
    }

    /**
     * Gives focus to [view] coming from [direction] out of [rect] (host coordinates, null when
     * unknown). A group hands it to the child that a search from the rectangle finds, or takes it
     * itself when it is focusable or no child is found. True when the view (or a child) took it.
     */
    fun requestInteropFocus(view: View, direction: Int?, rect: Rect?): Boolean {
        if (direction == null) {
            return view.requestFocus()
        }
        if (view !is ViewGroup) {
            return view.requestFocus(direction, rect)
        }
        if (view.isFocused) {
            return true
        }
        if (view.isFocusable && !view.hasFocus()) {
            return view.requestFocus(direction, rect)
        }
        val next = if (rect != null) {
            FocusFinder.getInstance().findNextFocusFromRect(view, rect, direction)
        } else {
            FocusFinder.getInstance().findNextFocus(view, if (view.hasFocus()) view.findFocus() else null, direction)
        }
        return next?.requestFocus(direction, rect) ?: view.requestFocus(direction, rect)
    }
}
