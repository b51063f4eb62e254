/*
 * Deletes a motorist through the parking API and, on success, reloads the motorist list and
 * rebuilds the read-only phone number rows on the activity. API calls run on Dispatchers.Default,
 * and the view work runs back on the calling context. The reload runs in a separate coroutine
 * launched with networkListener, so this function returns without waiting for it. Both failure
 * paths parse the error body into a Feature and pass it to showFeatureError.
 */
package app.brireza.settings

import android.view.ViewGroup
import androidx.transition.TransitionManager
import app.zalrelor.ui2.FeatureFormatter
import com.google.gson.Gson
import com.belrimex.brireza.models.Feature
import com.belrimex.brireza.models.MotoristsResponse
import com.belrimex.brireza.ui.profile.EditMobileActivity
import com.belrimex.brireza.ui.view.BrireZaField
import timber.log.Timber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun EditMobileActivity.deleteMotoristTask(motoristId: Int) {
    val deleteMotoristApiResponse = withContext(Dispatchers.Default) {
        userAuthParkingApi.deleteMotorist(motoristId)
    }


    // Hidden once the delete call returns, whether it succeeded or not.
    setProgressVisible(false)

    if (deleteMotoristApiResponse.isSuccessful) {
        Timber.d( "Successfully deleted motorist")

        setProgressVisible(true)
        // The toggleNumbersVisibility call below runs as soon as this coroutine is launched, not
        // after the list is reloaded.
        launch(networkListener) {
            val getMotoristsApiResponse = withContext(Dispatchers.Default) {
                userAuthParkingApi.getMotorists()
            }



            setProgressVisible(false)

            if (getMotoristsApiResponse.isSuccessful) {
                Timber.d( "Successfully fetched motorists")
                // Cleared first so the map holds only the server's list; since it is keyed by
                // phone number, a later motorist with the same number replaces an earlier one.
                motoristsByName.clear()
                val body: MotoristsResponse? = getMotoristsApiResponse.body()
                if (body?.motorists != null) {

                    for (motorist in body.motorists) {
                        motoristsByName[motorist.phoneNumber] = motorist
                    }
                }

                TransitionManager.beginDelayedTransition((binding.tableNumbers.parent as ViewGroup),null)
                binding.tableNumbers.removeAllViews()

                val tps = motoristsByName.values
                for (temp in tps) {
                    val brireZaField = BrireZaField(this@deleteMotoristTask)
                    brireZaField.isEnabled = (false)
                    brireZaField.setEditable(false)
                    brireZaField.isClickable= (false)
                    brireZaField.setLabel(temp.name)
                    brireZaField.setText (temp.phoneNumber)
                    brireZaField.setOnClickListener {
                        removeMotorist(temp)
                    }
                    // Inserting at index 0 puts each row above the one before it, so rows appear
                    // in the reverse of the map's iteration order.
                    binding.tableNumbers.addView(brireZaField, 0)
                }


            } else {
                val err: Feature? = getMotoristsApiResponse.errorBody()?.string()?.let {
                    // A body that fails to parse is logged and becomes null, and the null is still
                    // passed to showFeatureError.
                    try {
                        Gson().fromJson(it, Feature::class.java)
                    } catch (e: Exception) {
                        Timber.e(e, "Error parsing error")
                        null
                    }
                }

                Timber.w("Failed to motorists: ${err?.let { FeatureFormatter.format(it) }}")
                showFeatureError(err)
            }
        }
        toggleNumbersVisibility()
    } else {

        val err: Feature? = deleteMotoristApiResponse.errorBody()?.string()?.let {
            try {
                Gson().fromJson(it, Feature::class.java)
            } catch (e: Exception) {
                Timber.e(e, "Error parsing error")
                null
            }
        }

        Timber.w("Failed to delete motorist: ${err?.let { FeatureFormatter.format(it) }}")
        showFeatureError(err)
    }
}
