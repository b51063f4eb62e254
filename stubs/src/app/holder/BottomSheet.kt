// Stand-in for the status-guard state of appcompat's AppCompatDelegateImpl (private fields there):
// the action-mode bar, the two scratch rects, the sub-decor, the guard view and the overlay flag.
// app.ui.Dispatcher's window-insets role reads and updates it.
package app.holder

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

class BottomSheet(@JvmField val context: Context, @JvmField val rootGroup: ViewGroup) {
    /** The bar shown at the top (action mode); its top margin follows the inset. */
    @JvmField var topBarView: View? = null
    @JvmField var insetRect: Rect? = null
    @JvmField var fitRect: Rect? = null
    /** The view drawn behind the status bar; created the first time the top inset is positive. */
    @JvmField var statusGuard: View? = null
    /** Whether the bar overlays the content, in which case the top inset is still forwarded. */
    @JvmField var overlayEnabled: Boolean = false
}
