package travel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.map.MapLayerViewModel
import app.parking.UserPrefs
import app.parking.nav.ParkingStatus
import app.parking.nav.TravelOption

/**
 * Where the user stands with off-street parking, as the car park map's pin sheet shows it
 * (BriraLioFragment.showMarkerInfo): not signed up for it, chosen but not signed in on this
 * device, signed in with no operator active, or registered with an active operator.
 */
enum class RegistrationStatus {
    NOT_REGISTERED,
    NOT_VERIFIED,
    SUSPENDED,
    REGISTERED;

    companion object {
        /** The map's status (MapLayerViewModel.updateStatus) read as a registration status; DEFAULT is not known yet. */
        fun of(status: ParkingStatus?): RegistrationStatus? = when (status) {
            ParkingStatus.LOGGED_OUT, ParkingStatus.LOGGED_OUT_AND_INACTIVE_OSP -> NOT_REGISTERED
            ParkingStatus.LOGGED_OUT_AND_ACTIVE_OSP -> NOT_VERIFIED
            ParkingStatus.INACTIVE_OSP -> SUSPENDED
            ParkingStatus.ACTIVE_OSP -> REGISTERED
            ParkingStatus.DEFAULT, null -> null
        }
    }
}

/** The registration status of the map's current status, read afresh on each access. */
val MapLayerViewModel.accountState: LiveData<RegistrationStatus?>
    get() = MutableLiveData(RegistrationStatus.of(stateLiveData.value))

/**
 * The off-street option the user has chosen (UP easyTripOSP, else the Q-Park / operator choice of
 * the landing screen), which the pin sheet's register button follows.
 */
val MapLayerViewModel.selectedOption: LiveData<TravelOption>
    get() = MutableLiveData(if (UserPrefs.isEasyTripOsp()) TravelOption.EASY_TRIP else TravelOption.OFF_STREET_PARKING)
