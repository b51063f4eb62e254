package app.ui.links

import app.network.BaseFragment

/**
 * The error dialog of the pitstop screens (UiEventHandler 2 and 4): the [title] string over the
 * server's [message] text, with the error image the other error dialogs show.
 */
fun BaseFragment.showErrorDialog(title: Int, message: String) =
    showErrorDialogWithText(title, message, 2131165729) { Unit }
