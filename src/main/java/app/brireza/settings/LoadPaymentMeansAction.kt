/*
 * Fetches the current user's payment means off the main thread and then hides the progress
 * indicator. On success it stores the result on the activity, copies the top-up amount and
 * threshold into the view model, and fills the card form. On failure it parses the error body as a
 * Feature, logs it, shows it, and clears the form.
 */
package app.brireza.settings

import com.google.gson.Gson
import com.belrimex.brireza.R
import com.belrimex.brireza.models.ElmeLinModel
import com.belrimex.brireza.models.Feature
import com.belrimex.brireza.ui.profile.EditCardActivity
import app.zalrelor.ui2.FeatureFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLogger

/**
 * Load payment means action.
 */
suspend fun EditCardActivity.loadPaymentMeans() {
    val response = withContext(Dispatchers.Default) { loadAuthParams() }
    setProgressVisible(false)
    if (response.isSuccessful) {
        AppLogger.instance.info("Successfully fetched payment means")
        response.body()?.also { paymentMeans ->
            this.paymentMeans = paymentMeans
            (viewModel.value as ElmeLinModel).topUpAmount = this.paymentMeans.topUpAmount
            (viewModel.value as ElmeLinModel).topUpThreshold = this.paymentMeans.topUpThreshold

            this.paymentMeans.cardHolderName?.also {
                binding.nameField.setText(it)
            }
            this.paymentMeans.cardExpiry?.also {
                // Needs at least two characters, or substring throws; for example, "1225" becomes
                // "12/25".
                val expiry = it.substring(0, 2) + "/" + it.substring(2)
                binding.expiryField.setText(expiry)
            }
            this.paymentMeans.cardNumber?.also {
                var cardNumber = ""
                val chunks = arrayListOf<String>()
                var i = 0
                // Splits the number into groups of four, and the last group may be shorter; for
                // example, "1234567890" becomes "1234 5678 90 " with a trailing space.
                while (i < it.length) {
                    chunks.add(it.substring(i, Math.min(it.length, i + 4)))
                    i += 4
                }
                chunks.forEach { chunk ->
                    cardNumber += "$chunk "
                }

                if (cardNumber != null) {
                    binding.numberField.setText(cardNumber)
                }
            }

            // The CVV field gets the masked label as both text and hint, never a value from the
            // response.
            with(binding.cvvField) {
                setText(R.string.label_masked_cvv)
                setHint(R.string.label_masked_cvv)
            }
        }
    } else {
        val feature = response.errorBody()?.string()?.let {
            try {
                // A parse failure is logged and yields null, so showFeatureError receives null
                // instead of the exception spreading.
                Gson().fromJson(it, Feature::class.java)
            } catch (e: Exception) {
                AppLogger.instance.warn(e, "Error parsing error")
                null
            }
        } as Feature?
        AppLogger.instance.error("Failed to get payment means: ${feature?.let { FeatureFormatter.format(it) }}")
        showFeatureError(feature)

        // Clearing the fields stops earlier card details from staying visible after a failed
        // fetch.
        binding.nameField.setText("")
        binding.numberField.setText("")
        binding.expiryField.setText("")
    }
}
