package tripsummary

import androidx.lifecycle.SavedStateHandle
import app.network.BaseViewModel
import com.belrimex.brireza.models.TripSummary

/**
 * The trip summary screen's view model (TripSummaryFragment). It holds the summary of the ended
 * trip that SubmitPhotoFragment navigated with (GoToTripSummary, argument "tripSummaryArgs").
 */
class TripSummaryViewModel(savedStateHandle: SavedStateHandle) : BaseViewModel() {

    val tripSummary: TripSummary = savedStateHandle.get<TripSummary>("tripSummaryArgs")
        ?: throw IllegalArgumentException("Required argument \"tripSummaryArgs\" is missing and does not have an android:defaultValue")
}
