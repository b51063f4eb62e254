package mainevents

/**
 * Asks the main shell (MainActivity, through MainViewModel.onEvent) to show or hide its bottom
 * navigation bar, e.g. while a screen shows a full-height success view.
 */
data class BottomBarVisibility(val visible: Boolean)
