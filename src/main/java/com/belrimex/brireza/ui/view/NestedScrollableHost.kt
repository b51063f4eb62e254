/*
 * Wraps a single scrollable child inside a ViewPager2 and decides, per gesture, whether the pager
 * may intercept the touch. It claims the gesture on touch down if the child can scroll either way.
 * On moves past the touch slop, it hands the gesture back to the pager when the drag runs across
 * the pager's axis or the child cannot scroll further that way.
 */
package com.belrimex.brireza.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2

class NestedScrollableHost(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private var touchSlop = 0
    private var lastTouchX = 0.0f
    private var lastTouchY = 0.0f

    private fun getChild(): View? = if (childCount > 0) getChildAt(0) else null

    init {
        touchSlop = ViewConfiguration.get(getContext()).scaledTouchSlop
    }

    /**
     * direction follows ViewPager2 orientation, 0 horizontal and 1 vertical. The delta's sign is
     * negated, so a drag of +30 asks whether the child can scroll toward -1. No child gives false,
     * and any other direction throws.
     */
    private fun canChildScroll(direction: Int, delta: Float): Boolean {
        val scrollDirection = -Math.signum(delta).toInt()
        return when (direction) {
            0 -> getChild()?.canScrollHorizontally(scrollDirection) ?: false
            1 -> getChild()?.canScrollVertically(scrollDirection) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    // Keeps the enclosing ViewPager2 from intercepting gestures the child can still scroll.
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        val parentViewPager = getParentViewPager()

        if (parentViewPager != null) {
            val orientation = parentViewPager.orientation

            if (canChildScroll(orientation, -1f) || canChildScroll(orientation, 1f)) {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        lastTouchX = event.x
                        lastTouchY = event.y
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val dx = event.x - lastTouchX
                        val dy = event.y - lastTouchY
                        val isHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

                        // The component along the pager's axis is halved. On a horizontal pager
                        // with dx 20 and dy 12, the scaled values are 10 and 12, so with a slop
                        // below 12 the drag counts as vertical and the pager is allowed to
                        // intercept.
                        val scaledDx = Math.abs(dx) * if (isHorizontal) 0.5f else 1f
                        val scaledDy = Math.abs(dy) * if (isHorizontal) 1f else 0.5f

                        if (scaledDx > touchSlop || scaledDy > touchSlop) {
                            if (isHorizontal == (scaledDy > scaledDx)) {
                                parent.requestDisallowInterceptTouchEvent(false)
                                return super.onInterceptTouchEvent(event)
                            }

                            if (canChildScroll(orientation, if (isHorizontal) dx else dy)) {
                                parent.requestDisallowInterceptTouchEvent(true)
                            } else {
                                parent.requestDisallowInterceptTouchEvent(false)
                            }
                        }
                    }
                }
            }
        }

        // The host never intercepts for itself beyond FrameLayout's default; it only toggles the
        // parent's permission to intercept.
        return super.onInterceptTouchEvent(event)
    }

    private fun getParentViewPager(): ViewPager2? {
        var parent = getParent() as? View

        while (parent != null && parent !is ViewPager2) {
            parent = parent.getParent() as? View
        }

        return parent as? ViewPager2
    }

}
