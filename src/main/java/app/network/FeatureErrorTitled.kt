package app.network

import com.belrimex.brireza.R
import com.belrimex.brireza.models.Feature

/**
 * A failed request's [feature] error under the [titleRes] title: the backend's screen message,
 * or the no-connection text when it sent none.
 */
fun BaseFragment.showFeatureError(titleRes: Int, feature: Feature?) {
    showErrorMessage(titleRes, feature?.screenMessage ?: getString(R.string.no_connection))
}
