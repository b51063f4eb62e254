package splashscreen

import android.view.View
import android.view.ViewTreeObserver
import common.SplashScreenCompat

/**
 * Holds back the first frame of contentView while the splash screen's keep-on-screen condition
 * holds, then removes itself. kind tells who registered it: 0 the compat splash, 1 the platform
 * splash (SplashWindowHelper); both hold the frame the same way.
 */
class SplashPreDrawListener(
    @JvmField val splashScreen: SplashScreenCompat,
    @JvmField val contentView: View,
    @JvmField val kind: Int,
) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        if (splashScreen.keepOnScreenCondition.shouldKeepOnScreen()) {
            return false
        }
        contentView.viewTreeObserver.removeOnPreDrawListener(this)
        return true
    }
}
