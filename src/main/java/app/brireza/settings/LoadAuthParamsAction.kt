package app.brireza.settings

import com.belrimex.brireza.ui.profile.EditCardActivity
import app.parking.UserPrefs

/**
 * Load the payment means of the current user.
 */
suspend fun EditCardActivity.loadAuthParams() = dataStore.getPaymentMeans(UserPrefs.getUserId())
