// Stand-in for the private static state of appcompat's ViewUtils (androidx.appcompat.widget): the
// once-only reflective lookup of View.computeFitSystemWindows used before API 29. app.ui.Dispatcher's
// window-insets role reads and writes it.
package app.widget

import java.lang.reflect.Method

object ViewUtils {
    /** Set before the lookup, so a failed lookup is not retried. */
    @JvmField var initialized: Boolean = false

    /** The hidden method, or null when the lookup failed or has not run. */
    @JvmField var fitMethod: Method? = null
}
