package app.appbar

import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.ActionMenuView

/**
 * What an ActionMenuView hands its menu events to. AppCompat keeps both in private fields without
 * getters (they are set through setOnMenuItemClickListener and setMenuCallbacks), so they are read
 * by reflection; null when none is set.
 */
object AppCompatMenus {

    /** The listener that selected items go to (a Toolbar's own listener when the view is in one). */
    @JvmStatic
    fun itemClickListener(view: ActionMenuView): ActionMenuView.OnMenuItemClickListener? =
        read(view, "mOnMenuItemClickListener") as ActionMenuView.OnMenuItemClickListener?

    /** The callback told when the menu switches between its action and overflow modes. */
    @JvmStatic
    fun menuCallback(view: ActionMenuView): MenuBuilder.Callback? =
        read(view, "mMenuBuilderCallback") as MenuBuilder.Callback?

    private fun read(view: ActionMenuView, name: String): Any? {
        val field = ActionMenuView::class.java.getDeclaredField(name)
        field.isAccessible = true
        return field.get(view)
    }
}
