package app.sessions

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Reports each activity resume as the app coming to the foreground and each pause as it going to
 * the background, to the lifecycle client that the start-up job (InitializeSessionsJob) sets.
 * Before that, and when sessions are off, nothing is reported.
 */
object SessionLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    @Volatile
    @JvmStatic
    var lifecycleClient: SessionLifecycleClient? = null

    override fun onActivityResumed(activity: Activity) {
        lifecycleClient?.foregrounded()
    }

    override fun onActivityPaused(activity: Activity) {
        lifecycleClient?.backgrounded()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit
}
