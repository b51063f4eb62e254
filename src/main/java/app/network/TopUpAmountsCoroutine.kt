/*
 * A suspend extension that fetches top-up amounts on a background dispatcher and then handles the
 * result in the caller's context. It always hides progress first, and then either shows the
 * amounts or shows a Feature parsed from the error body.
 */
package app.network

import timber.log.Timber
import app.zalrelor.ui2.FeatureFormatter
import com.google.gson.Gson
import com.belrimex.brireza.models.Feature
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AbstractTopUpActivity.fetchTopUpAmounts() {

    val topUpAmountsResponse = withContext(Dispatchers.Default) {
        deviceAuthParkingApi.getTopUpAmount()
    }

    setProgressVisible(false)

    if (topUpAmountsResponse.isSuccessful) {

        Timber.d("Successfully fetched top-up amounts")

        topUpAmountsResponse.body()?.topAmounts?.let {

            showTopUpAmounts(it)

        }

    } else {

        // An unreadable error body gives null, and showError receives it.
        val error = topUpAmountsResponse.errorBody()?.string()?.let {
            try {
                Gson().fromJson(it, Feature::class.java)
            } catch (e: Exception) {
                Timber.e(e, "Error parsing error")
                null
            }
        }

        Timber.w("Failed to get top-up amounts: ${error?.let { FeatureFormatter.format(it) }}")
        showError(error)
    }

    // This is cleared on success and on failure alike.
    tabType = null
}
