package callbacks

import menu.MenuBuilder
import menu.SheetEntry
import menu.SheetState

/**
 * Posted when the pointer rests on a menu item: closes the menu opened after [menu] ([next], if
 * any) and opens the item's submenu. [owner] is the hover listener that posted it; [flags] go to
 * performItemAction; [closeAll] says whether closing [next] closes the whole cascade.
 */
class MainThreadRunnable(
    private val owner: Any,
    private val next: SheetEntry?,
    private val item: SheetState,
    private val menu: MenuBuilder,
    private val flags: Int,
    private val closeAll: Boolean,
) : Runnable {
    override fun run() {
        next?.menu?.close(closeAll)
        if (item.isEnabled && item.hasSubMenu()) {
            menu.performItemAction(item, flags)
        }
    }
}
