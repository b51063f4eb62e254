package account

import com.belrimex.brireza.models.ParkingPass
import com.belrimex.brireza.models.Vehicle

/**
 * One-off results AccountViewModel posts to the account tab on its events stream.
 */
abstract class ProfileMenuEffect

/**
 * There are no passes, so the passes badge is hidden.
 */
object HideNotifications : ProfileMenuEffect() {
    override fun toString(): String = "HideNotifications"
}

/**
 * The number of passes, shown as a badge.
 */
data class NotificationCount(val count: Int) : ProfileMenuEffect() {
    override fun toString(): String = "NotificationCount(count=$count)"
}

/**
 * Navigation the account tab performs for its view model (UiEventHandler 8).
 */
sealed class AccountEvent : ProfileMenuEffect() {

    /**
     * Opens the vehicles screen.
     */
    data class Navigate(val vehicleInfo: Vehicle?) : AccountEvent()

    /**
     * Opens the passes screen with these passes.
     */
    data class ShowPasses(val passList: ArrayList<ParkingPass>?) : AccountEvent()

    /**
     * Forgets which tooltips were seen, so they show again.
     */
    object ClearTooltips : AccountEvent()
}

/**
 * The account tab's lasting state, posted on AccountViewModel.loadingLiveData (UiEventHandler 7).
 */
sealed class ProfileMenuState

/**
 * A request of the tab started (true) or ended (false).
 */
data class ProfileMenuLoading(val isLoading: Boolean) : ProfileMenuState() {
    override fun toString(): String = "Loading(isLoading=$isLoading)"
}

/**
 * The user logged out and an anonymous session was started; the tab shows the logged-out menu.
 */
object LoggedOut : ProfileMenuState() {
    override fun toString(): String = "LoggedOut"
}

/**
 * The tab's sign-up button was tapped (RequestVerification): the tab opens phone verification, the
 * way into sign-up (a number without an account) or into the log-in of the number's account.
 */
object VerifyPhone : ProfileMenuState() {
    override fun toString(): String = "VerifyPhone"
}
