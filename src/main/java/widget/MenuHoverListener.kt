package widget

import android.view.MenuItem
import menu.MenuBuilder

/** A toolbar's callback of its own menu: told before the menu shows and when an item is chosen. */
interface MenuHoverListener {
    fun onPrepareMenu(menu: MenuBuilder)

    fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean
}
