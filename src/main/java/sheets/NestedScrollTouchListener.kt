package sheets

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Keeps a touch that starts in a bottom sheet inside it (GoFragment's footer and detail sheets over
 * the map): while the finger is down the parents may not take the gesture over, so the map behind
 * does not pan. The touch itself is left to the view. [kind] is its number among the listeners
 * that share this shape.
 */
class NestedScrollTouchListener(val kind: Int) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE ->
                view.parent?.requestDisallowInterceptTouchEvent(true)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                view.parent?.requestDisallowInterceptTouchEvent(false)
        }
        return false
    }
}
