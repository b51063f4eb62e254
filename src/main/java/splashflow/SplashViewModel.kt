package splashflow

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.network3.BrireZaApi
import app.parking.FeatureManager
import app.parking.UserPrefs
import app.parking2.FeatureNorsavexFetcher
import app.session.SessionManager2
import app.session.SessionStore
import app.splash.SplashState
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import timber.log.Timber

/**
 * Resolves what the app needs before its first screen (start sequence step 2): a device session
 * for a device that has none, and the toll-tag feature flag the main screen shows its tabs by.
 * Then it emits SplashState.Ready once; the screen that follows (main, with onboarding or privacy
 * on top) is chosen from the user's preferences by the handler that collects it.
 */
class SplashViewModel(
    private val userPrefs: UserPrefs,
    private val savedState: SavedStateHandle,
    private val authService: SessionManager2,
    val analytics: FirebaseAnalytics,
    private val networkService: BrireZaApi,
    private val zalreLorSettingsDataSource: FeatureManager,
) : ViewModel() {

    // Replays the last state, so a state resolved before the activity starts collecting is not
    // lost.
    private val effectFlow = MutableSharedFlow<SplashState>(replay = 1)

    val effect: SharedFlow<SplashState> = effectFlow

    /**
     * Runs once per splash screen: a repeat call, after a configuration change or with the saved
     * state restored, only emits Ready again. A failed step is logged and does not hold the user
     * on the splash screen; the authenticators retry the session on the first call that needs it.
     */
    suspend fun resolveInitialState() {
        if (savedState.get<Boolean>(KEY_RESOLVED) != true) {
            // A device that is not registered needs an anonymous session before the first screen
            // calls the API; a registered one renews its session lazily on the first 401.
            if (!userPrefs.isDeviceRegistered() && SessionStore.loadSessionToken().isEmpty()) {
                try {
                    authService.launchRegistration()
                } catch (e: Exception) {
                    Timber.w(e, "Failed to create a device session")
                }
            }
            // Stores featureNorsavex in the feature settings, which decides whether the toll-tag
            // screens are offered.
            try {
                FeatureNorsavexFetcher(zalreLorSettingsDataSource, networkService).execute(null)
            } catch (e: Exception) {
                Timber.w(e, "Failed to fetch feature flags")
            }
            savedState[KEY_RESOLVED] = true
        }
        effectFlow.emit(SplashState.Ready)
    }

    companion object {
        private const val KEY_RESOLVED = "splashResolved"
    }
}
