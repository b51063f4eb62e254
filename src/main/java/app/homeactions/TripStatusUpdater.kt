/*
 * Checks on the IO dispatcher whether a trip is active. The outcome is then turned into pitstop
 * screen states on the view model.
 */
package app.homeactions

import app.map.events.PitstopActiveChanged
import app.map.events.PitstopErrorEvent
import app.map.events.PitstopInitiated
import app.parking2.ActiveStateCheckDone
import app.parking2.ActiveStateCheckLambda
import app.parking2.ActiveStateCheckNone
import app.parking2.ActiveStateCheckSuccess
import app.parking2.MessageFailure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TripStatusUpdater(private val viewModel: MobilityHomeViewModel) {
  suspend fun update() {
    // ActiveStateCheckLambda, built from the view model's initiatePitstopUsecase, is the block
    // that withContext runs on Dispatchers.IO.
    val activeState = withContext(Dispatchers.IO,
      ActiveStateCheckLambda(viewModel.initiatePitstopUsecase))
    when (activeState) {
      is ActiveStateCheckSuccess -> {
        val tripDetails = viewModel.tripDetails.value
        // A missing trip, or one with no asset id, gives an empty asset id.
        viewModel.pitstopScreenState.value = PitstopInitiated(tripDetails?.assetId ?: "", true)
      }

      is MessageFailure -> {
        // Both failure branches first mark the pitstop inactive and then post an error. The None
        // branch posts an error with a null cause, and the Done branch leaves the screen state
        // unchanged.
        viewModel.pitstopScreenState.value = PitstopActiveChanged(false)
        viewModel.pitstopScreenState.value = PitstopErrorEvent(activeState.error)
      }

      is ActiveStateCheckNone -> {
        viewModel.pitstopScreenState.value = PitstopActiveChanged(false)
        viewModel.pitstopScreenState.value = PitstopErrorEvent(null)
      }

      is ActiveStateCheckDone -> {
      }
    }
  }
}
