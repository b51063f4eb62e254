package splashscreen

import Q5.i as HierarchyChangeHandler
import A7.c_2 as ActiveTripSuccess
import b2.a_2 as ActiveStateDone

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import com.belrimex.brireza.ui.splash.SplashActivity
import app.bridge.c_2

class SplashWindowHelper constructor(
    activity: SplashActivity
) : c_2(activity) {

    var preDrawListener: ActiveStateDone? = null

    val hierarchyListener: HierarchyChangeHandler = HierarchyChangeHandler(this, activity)

    /**
     * The theme is applied before the hierarchy listener is installed on the decor view.
     */
    override fun B() {
        val activity = Y as SplashActivity
        M(activity.theme, TypedValue())
        (activity.window.decorView as ViewGroup).setOnHierarchyChangeListener(hierarchyListener)
    }

    override fun L(c: ActiveTripSuccess) {
        Z = c
        val content: View = (Y as SplashActivity).findViewById(android.R.id.content)
        val observer: ViewTreeObserver = content.viewTreeObserver

        // Remove the previously registered listener, if any
        preDrawListener?.let { listener ->
            if (observer.isAlive) {
                // A ViewTreeObserver that is no longer alive throws on any call, so removal is
                // skipped for it.
                observer.removeOnPreDrawListener(listener)
            }
        }

        // Register a new listener on the content view
        val newListener = ActiveStateDone(this, content, 1)
        // The reference is kept so the next call can remove this listener; otherwise each call
        // would add another one.
        preDrawListener = newListener
        observer.addOnPreDrawListener(newListener)
    }
}
