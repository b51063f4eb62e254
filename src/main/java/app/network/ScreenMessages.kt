package app.network

import app.vehicle.sync.FetchSystemDataContinuation

/**
 * The progress and alert calls the screens' state handlers (StateHandlerFunction) make, on the
 * base screens that draw them: the progress bar of the toolbar and the Alerter banner.
 */

/** Shows or hides the toolbar's progress bar. */
fun BaseActivity.showLoading(isLoading: Boolean) = setProgressVisible(isLoading)

/** An error banner with the [title] and [message] strings. */
fun BaseActivity.showMessage(title: Int, message: Int) = showErrorMessage(title, message)

/** An error banner with the [title] string and the given text. */
fun BaseActivity.showErrorMessage(title: Int, message: String) = showAlert(BaseActivity.MESSAGE_ERROR, getString(title), message)

/** Shows or hides the progress bar of the hosting activity. */
fun BaseFragment.showLoading(isLoading: Boolean) = showProgress(isLoading)

/** An error banner with the [title] and [message] strings over the hosting activity. */
fun BaseFragment.showMessage(title: Int, message: Int) = showErrorMessage(title, getString(message))

/** A failed request (ConnectionError or MessageError): hides progress and shows the error. */
fun BaseActivity.handleNetworkError(error: FetchSystemDataContinuation) = handleError(error)

/** A failed request (ConnectionError or MessageError): hides progress and shows the error. */
fun BaseFragment.handleNetworkError(error: FetchSystemDataContinuation) = handleState(error)

/** The error dialog with the [title] and [message] strings. */
fun BaseActivity.showErrorDialog(title: Int, message: Int) = BaseActivity.showErrorDialog(this, title, message)

/** A feature error of a request, shown by the hosting activity as on its own screens. */
fun BaseFragment.showFeatureError(feature: com.belrimex.brireza.models.Feature?) {
    (activity as? BaseActivity)?.showFeatureError(feature)
}
