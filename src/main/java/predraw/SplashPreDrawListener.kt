package predraw

import android.view.View
import android.view.ViewTreeObserver
import app.bridge.TaggedHolder
import splash.KeepCondition

/**
 * Holds back the first frame of [content] while the splash holder's keep condition (its second
 * value) says so; once it does not, the listener removes itself and drawing goes on.
 */
class SplashPreDrawListener(
    private val holder: TaggedHolder,
    private val content: View,
    private val kind: Int,
) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        if ((holder.second as KeepCondition).shouldKeepOnScreen()) {
            return false
        }
        content.viewTreeObserver.removeOnPreDrawListener(this)
        return true
    }
}
