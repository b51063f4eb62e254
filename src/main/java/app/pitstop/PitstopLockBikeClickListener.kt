/*
 * Handles the lock-bike dialog's buttons by id: id 0 starts a pitstop through the view model, id 1
 * closes the dialog, and any other id stores a flag to hide the lock steps before closing. For id
 * 0, a loading event goes out first, the use case runs on the IO dispatcher, and the result
 * becomes a loading-off event followed by a PitstopInitiated or PitstopError event, all on the
 * view model's single events stream.
 */
package app.pitstop

import android.view.View
import androidx.lifecycle.viewModelScope
import app.parking.UserPrefs
import app.parking2.ActiveStateCheckDone
import app.parking2.ActiveStateCheckLambda
import app.parking2.AlertBase
import app.parking2.InitiateSuccess
import app.parking2.MessageFailure
import app.parking2.UnknownFailure
import app.zalrelor.ui2.MiscUtils
import androidx.navigation.fragment.NavHostFragment
import com.belrimex.brireza.ui.home.mobility.pitstop.PitstopLockBikeDialog
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import app.pitstop.PitstopLoading as ActiveStateValue

public class PitstopLockBikeClickListener(public val dialog: PitstopLockBikeDialog, public val id: Int) : View.OnClickListener {
    public override fun onClick(view: View) {
        when (id) {
            0 -> {
                val viewModel = dialog.pitstopViewModel.value as PitstopViewModel
                val action = InitiatePitstopAction((dialog.args.value as PitstopLockBikeDialogArgs).assetId)
                // Loading is signalled synchronously on the click, before the coroutine starts.
                viewModel.getEvents().setValue(ActiveStateValue(true))
                viewModel.viewModelScope.launch {
                    // Runs the use case off the main thread, then reports the outcome as events.
                    val result = withContext(Dispatchers.IO, ActiveStateCheckLambda(viewModel.initiatePitstopUsecase)) as AlertBase
                    // Success and both failures clear loading before their outcome event, so
                    // observers see loading end first; a message failure keeps its text and an
                    // unknown failure sends a null message.
                    when (result) {
                        is InitiateSuccess -> {
                            viewModel.getEvents().setValue(ActiveStateValue(false))
                            // The asset id comes from the dialog args read before the launch.
                            viewModel.getEvents().setValue(PitstopInitiated(action.assetId))
                        }
                        is MessageFailure -> {
                            viewModel.getEvents().setValue(ActiveStateValue(false))
                            viewModel.getEvents().setValue(PitstopError(result.error))
                        }
                        is UnknownFailure -> {
                            viewModel.getEvents().setValue(ActiveStateValue(false))
                            viewModel.getEvents().setValue(PitstopError(null))
                        }
                        is ActiveStateCheckDone -> {}
                    }
                }
            }
            1 -> {
                NavHostFragment.findNavController(dialog).popBackStack()
            }
            else -> {
                val preferences = UserPrefs.getPreferences()
                if (preferences != null) {
                    MiscUtils.putBoolean(preferences, "hidePitstopLockSteps", true)
                }
                NavHostFragment.findNavController(dialog).popBackStack()
            }
        }
    }
}
