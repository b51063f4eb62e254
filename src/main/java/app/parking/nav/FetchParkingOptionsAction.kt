/*
 * Loads parking options for a tag and sends the zone-selection fragment to the next screen based
 * on the result. A successful response body is mapped to a ParkingOptionState: closed and prepay
 * states go to the options screen, and a park-now state goes to the duration screen. On an HTTP
 * failure, the error body is parsed as a Feature for logging, the button is disabled and a server
 * error is shown.
 */
package app.parking.nav

import androidx.navigation.fragment.findNavController
import com.google.gson.Gson
import com.belrimex.brireza.R
import com.belrimex.brireza.models.Feature
import com.belrimex.brireza.models.state.ParkingOptionState
import com.belrimex.brireza.ui.parking.ParkingChooseZoneFragment
import app.zalrelor.ui2.FeatureFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.logging.AppLogger

/**
 * Runs the request on the IO dispatcher and then, back on the caller's context, picks the next
 * screen from the returned state. The zone name goes to the device-session API (zoneAdapter).
 */
suspend fun ParkingChooseZoneFragment.fetchParkingOptions(tagId: String) {
    // Nothing catches an exception thrown by getParkingOptions here, so it propagates to whoever
    // called this suspend function.
    val response = withContext(Dispatchers.IO) {
        zoneAdapter.getParkingOptions(tagId)
    }
    // Progress is hidden as soon as the call returns, whichever branch follows.
    showProgress(false)
    // A successful response with a null body falls through without navigating and without showing
    // any error.
    if (response.isSuccessful) {
        AppLogger.log.info("Successfully fetched parking options")
        val options = response.body()
        if (options != null) {
            AppLogger.log.info("Parking options available : $options")
            val state = options.toState()
            showProgress(false)
            when (state) {
                is ParkingOptionState.ZoneClosed, is ParkingOptionState.PrePayAvailable, is ParkingOptionState.PrePayParkNowAvailable -> {
                    try {
                        // navigate throws if the current destination does not know this action;
                        // the catch only logs it, and the user stays on the zone screen.
                        findNavController().navigate(GoToParkingOptionsAction(state))
                    } catch (e: Exception) {
                        AppLogger.log.warn(e, "Failed to navigate to parking options fragment")
                    }
                }

                is ParkingOptionState.ParkNowAvailable -> {
                    // This is set on the shared view model before navigating, so it stays set even
                    // if the navigation below fails.
                    viewModel.selectedTabName = "ParkNow"
                    try {
                        // The zone is the view model's current selection and may be null; no pass
                        // is renewed on this path.
                        findNavController().navigate(
                            GoToParkingDurationDirections(
                                zone = viewModel.zoneSelectionState.value,
                                renewableParkingPass = null
                            )
                        )
                    } catch (e: Exception) {
                        AppLogger.log.warn(
                            e,
                            "Failed to navigate to parking duration fragment"
                        )
                    }
                }

                // Any other state leaves the user on the zone selection screen.
                else -> {}
            }
        }
    } else {
        // The error body is expected to hold a Feature describing the failure.
        val error = response.errorBody()?.string()?.let {
            // Malformed JSON yields a null error instead of crashing, and the log line below then
            // prints "null" for it.
            try {
                Gson().fromJson(it, Feature::class.java)
            } catch (e: Exception) {
                AppLogger.log.error(e, "Error parsing error")
                null
            }
        }
        AppLogger.log.notice("Failed to get parking options: ${error?.let { FeatureFormatter.formatFeature(it) }}")
        showProgress(false)
        // Nothing in this function turns the button back on after a failed fetch.
        binding!!.button.isEnabled = false
        showErrorPair(
            R.string.application_error_title,
            R.string.server_error_message
        )
    }
}
