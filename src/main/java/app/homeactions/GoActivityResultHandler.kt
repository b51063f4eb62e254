/*
 * Handles activity results for the map screen. Kind 0 confirms an OK result with a success message
 * and a ResultAccepted event. Any other kind handles the terms screen's result.
 */
package app.homeactions

import android.app.Activity
import androidx.activity.result.ActivityResult
import app.map.events.LoadActiveTrip as ResultAccepted
import app.parking.UserPrefs
import app.result.ResultListener
import app.zalrelor.ui2.putBooleanPref
import com.belrimex.brireza.ui.home.mobility.GoFragment

class GoActivityResultHandler(
    val fragment: GoFragment,
    val kind: Int,
) : ResultListener {

    override fun onResult(value: Any?) {
        val result = value as ActivityResult
        when (kind) {
            0 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val string = fragment.getString(2131951715)
                    fragment.showSuccessMessage(string)
                    fragment.goViewModel.onEvent(ResultAccepted)
                }
            }
            else -> {
                // The terms flag stays set while the result is not OK. On OK, the seen flag is
                // saved before the main action is retried.
                fragment.showingBikeTerms = result.resultCode != Activity.RESULT_OK
                if (result.resultCode == Activity.RESULT_OK) {
                    UserPrefs.getPreferences()?.putBooleanPref("hasSeenMobilityTAndC", true)
                    fragment.handleMainAction()
                }
            }
        }
    }
}
