package menu

import android.os.Handler
import android.os.Looper

/**
 * A cascading menu popup: the menus open now, outermost first ([entries]), and the [handler] on
 * which the opening of submenus on hover is posted.
 */
class SheetHost {
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    @JvmField
    val entries = ArrayList<SheetEntry>()
}
