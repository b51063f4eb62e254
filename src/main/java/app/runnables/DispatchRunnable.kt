package app.runnables

import android.app.Activity
import android.view.ViewGroup
import app.ui.adapters.CompositeHolder
import com.tapadoo.alerter.Alert

/**
 * Work posted to the main thread; [kind] tells what [target] is:
 * - 26: a CompositeHolder holding an alert banner, which is laid over the window of the activity
 *   in CompositeHolder.activityRef (nothing happens once that activity is gone).
 */
class DispatchRunnable(val target: Any?, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            26 -> {
                val alert = (target as CompositeHolder).value as Alert
                val activity = CompositeHolder.activityRef?.get() as Activity?
                // A banner that is already in a window is not added twice.
                if (activity != null && alert.parent == null) {
                    (activity.window.decorView as ViewGroup).addView(alert)
                }
            }
        }
    }
}
