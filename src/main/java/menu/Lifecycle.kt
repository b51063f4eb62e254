package menu

/**
 * Told when the pointer enters ([onStateChanged]) and leaves ([cancelPending]) an item of a
 * cascading menu (the role of AppCompat's MenuItemHoverListener).
 */
interface Lifecycle {
    fun onStateChanged(menu: MenuBuilder, newState: SheetState)

    fun cancelPending(menu: MenuBuilder, newState: SheetState)
}
