package widget

import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuHostHelper
import androidx.core.view.MenuProvider

/**
 * The parts of a Toolbar's menu handling that it keeps to itself: the menu providers registered on
 * it (addMenuProvider) and the callback of its menu builder.
 */
object ToolbarMenus {
    /** The providers registered on [toolbar], in the order they were added. */
    @JvmStatic
    fun menuProviders(toolbar: Toolbar): List<MenuProvider> {
        val helperField = Toolbar::class.java.getDeclaredField("mMenuHostHelper")
        helperField.isAccessible = true
        val helper = helperField.get(toolbar) as MenuHostHelper
        val providersField = MenuHostHelper::class.java.getDeclaredField("mMenuProviders")
        providersField.isAccessible = true
        @Suppress("UNCHECKED_CAST")
        return ArrayList(providersField.get(helper) as Collection<MenuProvider>)
    }

    /** The callback set with setMenuCallbacks, or null. */
    @JvmStatic
    fun menuCallback(toolbar: Toolbar): MenuBuilder.Callback? {
        val field = Toolbar::class.java.getDeclaredField("mMenuBuilderCallback")
        field.isAccessible = true
        return field.get(toolbar) as MenuBuilder.Callback?
    }
}
