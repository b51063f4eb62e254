/*
 * Updates the SCA card on the IO dispatcher, confirms this to the user and reloads the payment
 * means; any failure is logged and its message, if present, shown.
 */
package app.brireza.settings

import com.belrimex.brireza.R
import com.belrimex.brireza.ui.profile.EditCardActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger

/**
 * Update SCA payment card action.
 *
 * @param cardId SCA card ID
 */
suspend fun EditCardActivity.updateScaCard(cardId: String) {
    try {
        val store = helper
        withContext(Dispatchers.IO) {
            store.updateCard(cardId, this@updateScaCard)
        }
        showInfoMessage(R.string.label_card_details, R.string.label_card_updated)
        setProgressVisible(true)
        // The reload runs in a new coroutine that is not awaited; loadPaymentMeans hides the
        // progress shown just before.
        launch(networkListener) { loadPaymentMeans() }
    } catch (e: Exception) {
        AppLogger.instance.error(e, "Failed to update SCA card")
        e.message?.let { showCustomErrorMessage(R.string.title_error_occurred, it) }
    }
}
