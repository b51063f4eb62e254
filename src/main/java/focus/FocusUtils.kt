package focus

import android.graphics.Rect
import android.view.View
import app.focus.FocusHelper

/**
 * The focus steps of a view group that hosts Compose content (UiEventHandler of app.ui.links,
 * index 27), in the Compose direction numbering of [FocusMove].
 */
object FocusUtils {

    /** The View focus direction for [direction], or null when it has none (enter, exit). */
    fun toAndroidDirection(direction: Int): Int? = FocusHelper.toViewDirection(direction)

    /** Gives focus to [view] from [direction] out of [rect]; true when it took focus. */
    fun requestFocus(view: View, direction: Int, rect: Rect?): Boolean =
        FocusHelper.requestInteropFocus(view, direction, rect)
}
