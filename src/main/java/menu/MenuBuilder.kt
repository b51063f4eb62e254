package menu

/** AppCompat's menu, under the name the menu holders use for it. */
typealias MenuBuilder = androidx.appcompat.view.menu.MenuBuilder
