// Stand-in for the pressable, animated library view that ViewTouchListener kind 0 and
// AnimatorCallback kind 8 drive; no layout or screen of the app creates one. It keeps what those
// two read: the time of the last release, the pressed state, and an animation that restarts from
// the beginning each time it ends.
package app.ui.touch

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.animation.Animator
import android.animation.AnimatorListenerAdapter

open class ConnectivityOwner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    /** Time of the last release (System.currentTimeMillis), 0 before the first one. */
    var lastPressTime = 0L

    /** How far the running animation has got, from 0 to 1. */
    var progress = 0f
        private set

    @JvmField
    val animator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        addUpdateListener { update ->
            progress = update.animatedValue as Float
            invalidate()
        }
        // As AnimatorCallback kind 8 does (that copy stays out of the build): reset, then run again.
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                resetState()
                start()
            }
        })
    }

    /** Redraws the view for its current pressed state. */
    fun updatePressState() {
        refreshDrawableState()
        invalidate()
    }

    /** Puts the animation back to its start before it runs again. */
    fun resetState() {
        progress = 0f
        invalidate()
    }
}
