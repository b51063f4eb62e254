package menu

/** One open menu of a cascading menu popup. */
class SheetEntry(@JvmField val menu: MenuBuilder)
