package app.brireza.settings

import com.google.gson.Gson
import com.belrimex.brireza.models.Feature
import com.belrimex.brireza.ui.profile.EditCardActivity
import app.parking.UserPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLogger

/**
 * Removes the card of [account] from the current user's payment means (the "Remove card?" dialog,
 * DialogClickListener's last tag), then loads the payment means again so the form shows what is
 * left. A refusal is shown as the backend's feature error.
 */
suspend fun EditCardActivity.deleteCard(account: String) {
    setProgressVisible(true)
    val response = withContext(Dispatchers.Default) {
        dataStore.deletePaymentMeans(UserPrefs.getUserId(), account)
    }
    if (response.isSuccessful) {
        AppLogger.instance.info("Deleted payment means")
        loadPaymentMeans()
    } else {
        setProgressVisible(false)
        val feature = response.errorBody()?.string()?.let {
            try {
                Gson().fromJson(it, Feature::class.java)
            } catch (e: Exception) {
                null
            }
        }
        showFeatureError(feature)
    }
}
