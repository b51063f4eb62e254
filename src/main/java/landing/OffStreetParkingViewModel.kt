package landing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.parking.UserPrefs
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/** What the off-street parking landing screen tells its view model. */
sealed class OffStreetParkingAction {
    /** The screen came to the front: the preferred providers are read again. */
    object Resumed : OffStreetParkingAction() {
        override fun toString(): String = "Resumed"
    }
}

/** Which off-street providers the user has marked as preferred (UP easyTripOSP and qParkOSP). */
data class OffStreetParkingState(
    val easyTripOsp: Boolean,
    val qParkOsp: Boolean
)

/** Where the landing screen goes once a provider is chosen. */
sealed class OffStreetParkingEffect {
    /** EasyTrip was chosen: its tag screen follows (list of tags, or a new tag). */
    object OpenEasyTrip : OffStreetParkingEffect() {
        override fun toString(): String = "OpenEasyTrip"
    }

    /** Q-Park was chosen: its screen follows (vehicles recognised at the barriers). */
    object OpenQPark : OffStreetParkingEffect() {
        override fun toString(): String = "OpenQPark"
    }
}

/**
 * The off-street parking landing screen: the user marks EasyTrip or Q-Park as preferred. The
 * choice itself is stored by the screen in UserPrefs; this view model keeps the state that the
 * cards are drawn from and sends the screen on to the chosen provider.
 */
class OffStreetParkingViewModel : ViewModel() {

    private val mutableState = MutableStateFlow(readState())
    val state: StateFlow<OffStreetParkingState> = mutableState

    // Effects are delivered once each, also when the screen collects them after they were sent.
    private val effectChannel = Channel<OffStreetParkingEffect>(Channel.BUFFERED)
    val effects: Flow<OffStreetParkingEffect> = effectChannel.receiveAsFlow()

    fun dispatch(action: OffStreetParkingAction) {
        when (action) {
            OffStreetParkingAction.Resumed -> mutableState.value = readState()
        }
    }

    fun onEasyTripOspChanged(isOsp: Boolean) {
        mutableState.value = mutableState.value.copy(easyTripOsp = isOsp)
        if (isOsp) {
            sendEffect(OffStreetParkingEffect.OpenEasyTrip)
        }
    }

    fun onQParkOspChanged(isOsp: Boolean) {
        mutableState.value = mutableState.value.copy(qParkOsp = isOsp)
        if (isOsp) {
            sendEffect(OffStreetParkingEffect.OpenQPark)
        }
    }

    private fun sendEffect(effect: OffStreetParkingEffect) {
        viewModelScope.launch { effectChannel.send(effect) }
    }

    private fun readState() = OffStreetParkingState(UserPrefs.isEasyTripOsp(), UserPrefs.isQParkOsp())
}
