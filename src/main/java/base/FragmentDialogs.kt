package base

import app.network.BaseFragment
import com.belrimex.brireza.R

/**
 * Alerts of the toll-tag screens (app/ui/links/UiEventHandler 14, 16, 17), shown through the
 * screen's [BaseFragment] alerts.
 */

/** Shows [message] as an error alert under the usual error title. */
fun BaseFragment.showErrorMessage(message: String) {
    showErrorMessage(R.string.error_title, message)
}

/** The information dialog (title, message, image, ok button text and image) that only informs. */
fun BaseFragment.showInfoDialog(titleRes: Int, messageRes: Int, imgRes: Int, okButtonRes: Int, okButtonImgRes: Int) {
    showErrorDialog(titleRes, messageRes, imgRes, okButtonRes, okButtonImgRes)
}

/** The information dialog; [onConfirm] runs when it is closed with its button. */
fun BaseFragment.showInfoDialog(
    titleRes: Int,
    messageRes: Int,
    imgRes: Int,
    okButtonRes: Int,
    okButtonImgRes: Int,
    onConfirm: () -> Any?
) {
    showErrorDialog(titleRes, messageRes, imgRes, okButtonRes, okButtonImgRes, onConfirm)
}
