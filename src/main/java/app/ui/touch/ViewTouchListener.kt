/*
 * Depending on kind, the listener either tracks press and release timing on a ConnectivityOwner or
 * forwards every touch event to the ViewPager2 held in a ParkingStartFragment's binding. Only the
 * forwarding path can consume an event.
 */
package app.ui.touch

import android.view.MotionEvent
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.belrimex.brireza.ui.parking.ParkingStartFragment

class ViewTouchListener(
    val target: Any,
    val kind: Int,
) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (kind) {
            0 -> {
                // Only the release is handled; for other actions isPressed and lastPressTime stay
                // unchanged. A release 120 ms after the last one keeps the pressed state, while
                // one 450 ms later clears it before updatePressState runs.
                if (event.action == MotionEvent.ACTION_UP) {
                    val elapsed = System.currentTimeMillis() - (target as ConnectivityOwner).lastPressTime
                    // A release outside the 300 ms window resets the pressed state first
                    if (elapsed < 0L || elapsed > 300L) {
                        target.isPressed = false
                    }
                    target.updatePressState()
                    target.isPressed = true
                    target.lastPressTime = System.currentTimeMillis()
                }
            }

            else -> {
                val target = target as ParkingStartFragment
                // Any kind other than 0 returns whatever the pager reports, so the pager alone
                // decides whether the event is consumed.
                return (target.binding.sixthView as ViewPager2).dispatchTouchEvent(event)
            }
        }
        return false
    }
}
