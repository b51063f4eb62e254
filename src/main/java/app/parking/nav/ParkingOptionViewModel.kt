/*
 * Turns incoming ParkingOptionState values into one-shot navigation events and holds the option
 * state for the screen. handleState maps GoBack and ZoneClosed to GoBack and GoToStart to itself.
 * PrePayAvailable leads to the pre-pay ticket screen and ParkNowAvailable to the park-now ticket
 * screen. Any other state posts nothing.
 */
package app.parking.nav

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.parking.SingleEventLiveData
import com.belrimex.brireza.models.state.ParkingOptionState

class ParkingOptionViewModel : ViewModel() {

    /**
     * Every branch uses postValue, so handleState can run on any thread, and observers receive the
     * event later on the main thread. ZoneClosed is routed the same way as a back press.
     */
    val navigationEvents = SingleEventLiveData<ParkingOptionState.NavigationAction>()

    /**
     * The parking option the options screen was opened with ("parking_option"); the screen lays
     * out its buttons for it (UiCallback 14 and 15).
     */
    val optionState = MutableLiveData<ParkingOptionState?>()

    fun handleState(state: ParkingOptionState) {
        when (state) {
            is ParkingOptionState.NavigationAction.GoBack,
            is ParkingOptionState.ZoneClosed -> {
                navigationEvents.postValue(ParkingOptionState.NavigationAction.GoBack)
            }

            is ParkingOptionState.NavigationAction.GoToStart -> {
                navigationEvents.postValue(ParkingOptionState.NavigationAction.GoToStart)
            }

            is ParkingOptionState.PrePayAvailable -> {
                navigationEvents.postValue(
                    ParkingOptionState.NavigationAction.GoToCreatePrePayTicket
                )
            }

            is ParkingOptionState.ParkNowAvailable -> {
                navigationEvents.postValue(
                    ParkingOptionState.NavigationAction.GoToCreateParkNowTicket
                )
            }

            else -> {}
        }
    }

}
