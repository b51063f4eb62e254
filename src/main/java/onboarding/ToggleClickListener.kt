/*
 * Forwards each click to the adapter's events callback, passing false for direction 0 and true
 * otherwise.
 */
package onboarding

import android.view.View

class ToggleClickListener(val adapter: OnBoardingAdapter, val direction: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (direction) {
            0 -> adapter.events.invoke(false)
            else -> adapter.events.invoke(true)
        }
    }
}
