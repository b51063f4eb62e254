/*
 * Turns profile-menu actions into state for the account tab, all through onAction. There are two
 * streams: loadingLiveData carries loading flags and one-shot states (LoggedOut, VerifyPhone), and
 * eventsLiveData carries effects such as notification counts, passes to show and profile results.
 * Loading passes fills the cached parkingPasses list, which ShowPasses later sends on.
 * FetchProfile caches the user and writes the user's names to preferences. LogOut clears local
 * account data and then starts registration. Work runs in viewModelScope coroutines, so it is
 * cancelled when the view model is cleared.
 */
package account

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.di.TicketRepository
import app.di.VehicleRepository
import app.logging.AppLogger
import app.network.BaseViewModel
import app.parking.SingleEventLiveData
import app.parking.UserPrefs
import app.parking.callbacks.Action2
import app.parking2.FetchPassesAction
import app.parking2.FeatureFailure2
import app.parking2.UserParams
import app.parking2.UserRepository
import app.parking2.UserSuccess
import app.session.SessionManager2
import app.session.SaveUserSessionTokenLambda
import com.belrimex.brireza.models.ParkingPass
import com.belrimex.brireza.models.User
import com.belrimex.brireza.models.VehicleSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.components2.deleteVehiclesBySource
import app.parking2.PassesSuccess
import app.parking2.PendingParams

class AccountViewModel(
    val fetchParkingPassesUseCase: FetchPassesAction,
    private val fetchUserUseCase: UserRepository,
    private val ticketStore: TicketRepository,
    private val vehiclesStore: VehicleRepository,
    private val sessionManager: SessionManager2
) : BaseViewModel() {
    
    /**
     * Created on first access. Each load branch sets it to true at the start and false at the end,
     * so observers see a matched pair for every load.
     */
    val loadingLiveData by lazy {
        SingleEventLiveData<ProfileMenuState>()
    }
    
    val eventsLiveData by lazy {
        MutableLiveData<ProfileMenuEffect>()
    }
    
    /**
     * Stays null until a load finishes. After that, each load replaces it with a new list, and the
     * list is empty when nothing came back.
     */
    var parkingPasses: ArrayList<ParkingPass>? = null
    
    /**
     * Assigned only on a successful FetchProfile. Nothing in this class resets it, including
     * LogOut.
     */
    var user: User? = null

    fun onAction(action: Action2) {
        when (action) {
            LoadPasses, ScreenShown -> {
                // Checked each time the action arrives, so the pass source can change between
                // calls if the stored user type changes.
                if (UserPrefs.isPhoneOnly()) {
                    viewModelScope.launch {
                        loadingLiveData.value = ProfileMenuLoading(true)
                        // A result of three passes gives NotificationCount(3), while an empty
                        // result gives HideNotifications.
                        val response = ticketStore.runInBackground()
                        
                        if (response.isEmpty()) {
                            parkingPasses = ArrayList()
                            eventsLiveData.value = HideNotifications
                        } else {
                            parkingPasses = ArrayList(response)
                            eventsLiveData.value = NotificationCount(response.size)
                        }
                        loadingLiveData.value = ProfileMenuLoading(false)
                    }
                } else {
                    viewModelScope.launch {
                        loadingLiveData.value = ProfileMenuLoading(true)
                        // The account tab counts pending passes too (as ParkingPassLoader does).
                        fetchParkingPassesUseCase.pendingParams = PendingParams(true)
                        // Any result that is not PassesSuccess, including a failure, becomes an
                        // empty list. The user then sees HideNotifications instead of an error.
                        val passes = (fetchParkingPassesUseCase() as? PassesSuccess)?.items ?: ArrayList()
                        
                        if (passes.isEmpty()) {
                            parkingPasses = ArrayList()
                            eventsLiveData.value = HideNotifications
                        } else {
                            parkingPasses = ArrayList(passes)
                            eventsLiveData.value = NotificationCount(passes.size)
                        }
                        loadingLiveData.value = ProfileMenuLoading(false)
                    }
                }
            }
            
            ShowPasses -> {
                // Sends whatever the last load left. This is null if no load has finished yet, and
                // it may be stale.
                eventsLiveData.value = AccountEvent.ShowPasses(parkingPasses)
            }
            
            LogOut -> {
                // A failing store call is only logged and the remaining clearing steps still run,
                // so the stored id, balance and credentials are removed.
                viewModelScope.launch {
                    // The outer catch handles the preference clearing, registration or posting
                    // throwing. If that happens, LoggedOut is not emitted.
                    try {
                        try {
                            withContext(Dispatchers.IO) {
                                // Removes only vehicles whose source is ACCOUNT.
                                vehiclesStore.vehiclesDao.deleteVehiclesBySource(VehicleSource.ACCOUNT)
                            }
                        } catch (e: Exception) {
                            AppLogger.info("Error deleting account vehicles")
                        }
                        // Runs whether or not the vehicle deletion succeeded, because that failure
                        // is caught above.
                        UserPrefs.clearUserId()
                        UserPrefs.clearBalance()
                        UserPrefs.clearCredentials()
                        try {
                            withContext(Dispatchers.IO) {
                                SaveUserSessionTokenLambda("")(this)
                            }
                        } catch (e: Exception) {
                            AppLogger.info("Error clearing session token")
                        }
                        // Registration is launched before LoggedOut is posted to observers.
                        sessionManager.launchRegistration()
                        loadingLiveData.value = LoggedOut
                    } catch (e: Exception) {
                        AppLogger.info("Error logging out user")
                    }
                }
            }
            
            // The tab's button for everyone but a phone-only user (who goes to phone verification
            // straight away): the tab opens phone verification all the same. Posted, so the answer
            // comes after the tap has disabled the button (the tab enables it again with it).
            RequestVerification -> loadingLiveData.postValue(VerifyPhone)

            FetchProfile -> {
                viewModelScope.launch {
                    loadingLiveData.value = ProfileMenuLoading(true)
                    // The id is read from preferences at call time and set on the shared
                    // repository params before getUser reads them.
                    val userId = UserPrefs.getUserId()
                    fetchUserUseCase.params = UserParams(userId)
                    
                    // Result types other than these two emit no event, but loading is still turned
                    // off below.
                    when (val result = fetchUserUseCase.getUser()) {
                        is UserSuccess -> {
                            AppLogger.info("Successfully fetched user")
                            val fetchedUser = result.user
                            user = fetchedUser
                            
                            // Save user name to preferences
                            val firstName = fetchedUser.firstName
                            // Each name gets its own editor and asynchronous apply. If
                            // getPreferences returns null, the names are not saved, but
                            // FetchUserSuccess is still emitted.
                            val preferences = UserPrefs.getPreferences()
                            if (preferences != null) {
                                val editor = preferences.edit()
                                editor.putString("userFirstName", firstName)
                                editor.apply()
                            }
                            val lastName = fetchedUser.lastName
                            val lastNamePreferences = UserPrefs.getPreferences()
                            if (lastNamePreferences != null) {
                                val editor = lastNamePreferences.edit()
                                editor.putString("userLastName", lastName)
                                editor.apply()
                            }
                            
                            eventsLiveData.value = FetchUserSuccess(fetchedUser)
                        }
                        is FeatureFailure2 -> eventsLiveData.value = FetchUserError(result.featureError)
                    }
                    // Runs after either outcome, so the loading flag is cleared even when the
                    // fetch fails.
                    loadingLiveData.value = ProfileMenuLoading(false)
                }
            }
        }
    }
}
