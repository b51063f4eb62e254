// Stand-in for the androidx.core ActivityRecreator's posted lambdas (ActionRunnable's default
// branch): type 13 hands the relaunch token to the callbacks, type 14 unregisters the callbacks from
// the application.
package app.posting

import android.app.Application
import app.recreate.RecreateCallbacks

class PostedAction(private val type: Int, private val first: Any, private val second: Any?) : Runnable {
    override fun run() {
        when (type) {
            13 -> (first as RecreateCallbacks).currentlyRecreatingToken = second
            14 -> (first as Application).unregisterActivityLifecycleCallbacks(second as RecreateCallbacks)
            else -> throw IllegalArgumentException("unknown action type $type")
        }
    }
}
