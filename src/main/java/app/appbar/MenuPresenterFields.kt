package app.appbar

import androidx.appcompat.view.menu.BaseMenuPresenter
import androidx.appcompat.view.menu.MenuBuilder

/**
 * Fields of AppCompat's menu presenters that have no accessors: the menu a presenter shows
 * (BaseMenuPresenter.mMenu, protected) and the id of the sub-menu an ActionMenuPresenter has open
 * (mOpenSubMenuId, package-private; saved with its state). Read and written by reflection.
 */
object MenuPresenterFields {

    /** The menu the presenter was initialized with; null before that. */
    @JvmStatic
    fun menu(presenter: BaseMenuPresenter): MenuBuilder? {
        val field = BaseMenuPresenter::class.java.getDeclaredField("mMenu")
        field.isAccessible = true
        return field.get(presenter) as MenuBuilder?
    }

    /** Records the item id of the sub-menu that is opening. */
    @JvmStatic
    fun setOpenSubMenuId(presenter: BaseMenuPresenter, itemId: Int) {
        var type: Class<*>? = presenter.javaClass
        while (type != null) {
            val field = type.declaredFields.firstOrNull { it.name == "mOpenSubMenuId" }
            if (field != null) {
                field.isAccessible = true
                field.setInt(presenter, itemId)
                return
            }
            type = type.superclass
        }
        throw IllegalArgumentException("Not an action menu presenter: " + presenter.javaClass)
    }
}
