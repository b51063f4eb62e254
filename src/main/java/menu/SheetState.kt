package menu

/** The menu item that a hover event is about. */
typealias SheetState = android.view.MenuItem
