/*
 * Adapts splash screen handling to SplashActivity. applyTheme sets the post-splash theme and
 * watches the decor view's child changes through hierarchyListener. registerPreDrawListener stores
 * the keep-on-screen condition and swaps in a new pre-draw listener on the content view.
 */
package splashscreen

import app.ui.hierarchy.HierarchyChangeHandler
import androidx.core.splashscreen.SplashScreen.KeepOnScreenCondition as ActiveTripSuccess
import splashscreen.SplashPreDrawListener as ActiveStateDone

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import com.belrimex.brireza.ui.splash.SplashActivity
import common.SplashScreenCompat

class SplashWindowHelper constructor(
    activity: SplashActivity
) : SplashScreenCompat(activity) {

    /**
     * Holds the last registered listener so that the next registration can remove it first.
     */
    var preDrawListener: ActiveStateDone? = null

    val hierarchyListener: HierarchyChangeHandler = HierarchyChangeHandler(this, activity)

    override fun applyTheme() {
        val activity = activity as SplashActivity
        setPostSplashScreenTheme(activity.theme, TypedValue())
        (activity.window.decorView as ViewGroup).setOnHierarchyChangeListener(hierarchyListener)
    }

    override fun registerPreDrawListener(c: ActiveTripSuccess) {
        keepOnScreenCondition = c
        val content: View = (activity as SplashActivity).findViewById(android.R.id.content)
        val observer: ViewTreeObserver = content.viewTreeObserver

        // Remove the previously registered listener, if any
        preDrawListener?.let { listener ->
            if (observer.isAlive) {
                // Removing from an observer that is no longer alive would throw
                // IllegalStateException, so the old listener is left in place in that case.
                observer.removeOnPreDrawListener(listener)
            }
        }

        // Register a new listener on the content view
        val newListener = ActiveStateDone(this, content, 1)
        preDrawListener = newListener
        // The new listener is added to the observer taken from the current content view.
        observer.addOnPreDrawListener(newListener)
    }
}
