// Stand-in for androidx.core's ActivityRecreator (package-private in the library; ActionRunnable's
// default branch): the reflective handles to ActivityThread used to relaunch an activity below API 28.
// Each handle is null where the platform does not have it.
package app.recreate

import android.app.Activity
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.content.res.Configuration
import java.lang.reflect.Field
import java.lang.reflect.Method

object ActivityRelauncher {
    @JvmField val mainHandler = Handler(Looper.getMainLooper())

    private val activityThreadClass: Class<*>? = try {
        Class.forName("android.app.ActivityThread")
    } catch (t: Throwable) {
        null
    }

    @JvmField val mainThreadField: Field = Activity::class.java.getDeclaredField("mMainThread").apply { isAccessible = true }

    @JvmField val tokenField: Field = Activity::class.java.getDeclaredField("mToken").apply { isAccessible = true }

    @JvmField val primaryStopMethod: Method? = declared(
        "performStopActivity", IBinder::class.java, Boolean::class.javaPrimitiveType!!, String::class.java
    )

    @JvmField val fallbackStopMethod: Method? = declared(
        "performStopActivity", IBinder::class.java, Boolean::class.javaPrimitiveType!!
    )

    // Only API 26 and 27 relaunch through this method.
    @JvmField val relaunchMethod: Method? = if (Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27) {
        declared(
            "requestRelaunchActivity", IBinder::class.java, List::class.java, List::class.java,
            Int::class.javaPrimitiveType!!, Boolean::class.javaPrimitiveType!!, Configuration::class.java,
            Configuration::class.java, Boolean::class.javaPrimitiveType!!, Boolean::class.javaPrimitiveType!!
        )
    } else {
        null
    }

    private fun declared(name: String, vararg types: Class<*>): Method? = try {
        activityThreadClass?.getDeclaredMethod(name, *types)?.apply { isAccessible = true }
    } catch (t: Throwable) {
        null
    }

    /**
     * Posts the stop of the old activity instance to the front of the main queue, when activity is still
     * the instance being recreated. Returns whether the stop was queued.
     */
    fun queueOnStopIfNecessary(currentlyRecreatingToken: Any?, recreatingHashCode: Int, activity: Activity): Boolean {
        return try {
            val token = tokenField.get(activity)
            if (token !== currentlyRecreatingToken || activity.hashCode() != recreatingHashCode) {
                false
            } else {
                val activityThread = mainThreadField.get(activity)
                mainHandler.postAtFrontOfQueue {
                    try {
                        if (primaryStopMethod != null) {
                            primaryStopMethod.invoke(activityThread, token, false, "AppCompat recreation")
                        } else {
                            fallbackStopMethod?.invoke(activityThread, token, false)
                        }
                    } catch (e: RuntimeException) {
                        if (e.javaClass == RuntimeException::class.java && e.message?.startsWith("Unable to stop") == true) {
                            throw e
                        }
                    } catch (t: Throwable) {
                        // the stop could not be called; the platform stops the activity itself
                    }
                }
                true
            }
        } catch (t: Throwable) {
            false
        }
    }
}
