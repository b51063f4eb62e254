package app.brireza.settings

import android.view.ViewGroup
import androidx.transition.TransitionManager
import app.zalrelor.ui2.FeatureFormatter
import com.google.gson.Gson
import com.belrimex.brireza.models.Feature
import com.belrimex.brireza.models.MotoristsResponse
import com.belrimex.brireza.ui.profile.EditMobileActivity
import com.belrimex.brireza.ui.view.BrireZaField
import gc.d_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Deletes the motorist, then refetches the whole list and rebuilds binding.ll; either failure
 * shows the parsed Feature, or null if parsing fails.
 */
suspend fun EditMobileActivity.deleteMotoristTask(motoristId: Int) {
    val deleteMotoristApiResponse = withContext(Dispatchers.a) {
        userAuthParkingApi.deleteMotorist(motoristId)
    }


    setProgressVisible(false)

    if (deleteMotoristApiResponse.isSuccessful) {
        d_2.a.a( "Successfully deleted motorist")

        setProgressVisible(true)
        launch(networkListener) {
            val getMotoristsApiResponse = withContext(Dispatchers.a) {
                userAuthParkingApi.getMotorists()
            }



            setProgressVisible(false)

            if (getMotoristsApiResponse.isSuccessful) {
                d_2.a.a( "Successfully fetched motorists")
                // Cleared even when the body or its list is null, so the screen then shows no
                // motorists.
                motoristsByName.clear()
                val body: MotoristsResponse? = getMotoristsApiResponse.body()
                if (body?.motorists != null) {

                    for (motorist in body.motorists) {
                        // Keyed by phone number, so motorists sharing a number collapse to the
                        // last one.
                        motoristsByName[motorist.phoneNumber] = motorist
                    }
                }

                TransitionManager.beginDelayedTransition((binding.ll.parent as ViewGroup),null)
                binding.ll.removeAllViews()

                val tps = motoristsByName.values
                for (temp in tps) {
                    val brireZaField = BrireZaField(this@deleteMotoristTask)
                    brireZaField.isEnabled = (false)
                    brireZaField.isEditable= (false)
                    brireZaField.isClickable= (false)
                    brireZaField.label = (temp.name)
                    brireZaField.setText (temp.phoneNumber)
                    brireZaField.setOnClickListener {
                        removeMotorist(temp)
                    }
                    // Inserting at index 0 shows the views in reverse order of
                    // motoristsByName.values.
                    binding.ll.addView(brireZaField, 0)
                }


            } else {
                // An unparsable error body is logged and becomes null instead of throwing.
                val err: Feature? = getMotoristsApiResponse.errorBody()?.string()?.let {
                    try {
                        Gson().b(Feature::class.java, it)
                    } catch (e: Exception) {
                        d_2.a.c(e, "Error parsing error")
                        null
                    }
                }

                d_2.a.k("Failed to motorists: ${err?.let { FeatureFormatter.format(it) }}")
                showFeatureError(err)
            }
        }
        // launch returns at once, so this runs before the refreshed list is drawn.
        toggleNumbersVisibility()
    } else {

        val err: Feature? = deleteMotoristApiResponse.errorBody()?.string()?.let {
            try {
                Gson().b(Feature::class.java, it)
            } catch (e: Exception) {
                d_2.a.c(e, "Error parsing error")
                null
            }
        }

        d_2.a.k("Failed to delete motorist: ${err?.let { FeatureFormatter.format(it) }}")
        showFeatureError(err)
    }
}
