package common

import android.app.Activity
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import androidx.core.splashscreen.R
import androidx.core.splashscreen.SplashScreen.KeepOnScreenCondition
import splashscreen.SplashPreDrawListener

/**
 * The app's copy of the splash screen support for devices before API 31: applyTheme switches
 * the activity from its splash theme to the theme named by postSplashScreenTheme, and
 * registerPreDrawListener holds the first frame while the condition asks to keep the splash on
 * screen. SplashWindowHelper does the same with the platform splash screen from API 31.
 */
open class SplashScreenCompat(@JvmField val activity: Activity) {

    @JvmField
    var keepOnScreenCondition: KeepOnScreenCondition = KeepOnScreenCondition { false }

    /** The theme the activity runs with after the splash, 0 while none was found. */
    @JvmField
    var finalThemeId: Int = 0

    open fun applyTheme() {
        setPostSplashScreenTheme(activity.theme, TypedValue())
    }

    /**
     * Reads postSplashScreenTheme from the current (splash) theme and applies it; a splash theme
     * without one keeps the activity's theme.
     */
    fun setPostSplashScreenTheme(currentTheme: Resources.Theme, typedValue: TypedValue) {
        if (currentTheme.resolveAttribute(R.attr.postSplashScreenTheme, typedValue, true)) {
            finalThemeId = typedValue.resourceId
            if (finalThemeId != 0) {
                activity.setTheme(finalThemeId)
            }
        }
    }

    open fun registerPreDrawListener(condition: KeepOnScreenCondition) {
        keepOnScreenCondition = condition
        val content: View = activity.findViewById(android.R.id.content)
        content.viewTreeObserver.addOnPreDrawListener(SplashPreDrawListener(this, content, 0))
    }
}
