/*
 * Builds the app's shared infrastructure objects on demand. Each InfrastructureFactory is a
 * provider bound to one index, and get() maps that index to a private builder. Most builders
 * return a new object on every call. The Firebase and performance-monitoring objects come from
 * their getInstance() methods instead. Index 8 returns one PassStoreImpl cached for the whole
 * process: the companion DoubleCheck provider wraps an index-0 factory, so the first index-8 call
 * builds the store through getViewModel() and later calls reuse it.
 */
package app.di

import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import kotlinx.coroutines.Dispatchers
import com.google.firebase.perf.config.RemoteConfigManager
import com.google.firebase.perf.session.SessionManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import app.components2.OfferDao
import app.parking.nav.ParkingOptionViewModel
import app.brireza.settings.AnalyticsConsent
import app.payment.sca.ScaConfig
import app.sca.auth.ScaTokenManager
import app.signup.handlers.SignupViewModel

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.perf.config.ConfigResolver


/**
 * The index is fixed at construction, so a given factory builds the same kind of object on every
 * get() call.
 */
class InfrastructureFactory : dagger.internal.Provider<Any> {

    val index: Int

    constructor(index: Int) {
        this.index = index
    }

    /**
     * The OfferDao argument is not stored; only the index decides what get() builds.
     */
    constructor( offerDao: OfferDao, index: Int) {
        this.index = index
    }

    /**
     * Any index outside 0..13, including a negative one, reaches the else branch and yields
     * Dispatchers.IO.
     */
    override fun get(): Any {
        return when (index) {
            0 -> getViewModel()
            1 -> getSignupViewModel()
            2 -> getFragment()
            3 -> getCalendar()
            4 -> getRemoteConfig()
            5 -> getSessionManager()
            6 -> getConsentManager()
            7 -> getGson()
            8 -> getViewModelFactory()
            9 -> getPartnerApi()
            10 -> getFirebaseRemoteConfig()
            11 -> getRetryPolicy()
            12 -> getScaTokens()
            13 -> getSignalRApi()
            else -> getAnalyticsConsent()
        }
    }

    private  fun getAnalyticsConsent(): Any {
        return Dispatchers.IO
            ?: throw java.lang.NullPointerException(
                "Cannot return null from a non-@Nullable @Provides method"
            )
    }

    private fun getSignalRApi(): Any {
        val r = Retrofit.Builder()
        // The base URL comes from a JVM system property when it is set, otherwise from the
        // built-in default. The builder is returned with the Gson converter already attached.
        r.baseUrl(System.getProperty("brireza.api.url", "https://api.example/V2/"))
        val g = Gson()
        val cr = GsonConverterFactory.create(g)
        r.addConverterFactory(cr)
        return r
    }

    private fun getScaTokens(): Any {
        return ScaTokenManager(
            ScaConfig("release", "BrireZa", "EUR", "EN", "MobileApp")
        )
    }

    private fun getRetryPolicy(): Any {
        // BASIC level makes OkHttp's default logger record request and response lines only,
        // without headers or bodies.
        val retryPolicy = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger.DEFAULT)
        retryPolicy.level = HttpLoggingInterceptor.Level.BASIC
        return retryPolicy
    }

    /**
     * Returns the FirebaseRemoteConfig singleton right after requesting the new settings, so
     * callers may still see the old settings until setConfigSettingsAsync completes.
     */
    private fun getFirebaseRemoteConfig(): Any {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val settingsBuilder = FirebaseRemoteConfigSettings.Builder()
        settingsBuilder.setFetchTimeoutInSeconds(60L)
        settingsBuilder.setMinimumFetchIntervalInSeconds(ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS)
        // The interval is a fixed 0, so this never throws
        if (0L < 0L) {
            throw IllegalArgumentException(
                "Minimum interval between fetches has to be a non-negative number. " + 0L + " is an invalid argument"
            )
        }
        // These replace the 60 and the default interval set above, so the copied settings always
        // carry a 15 s fetch timeout and a 0 minimum fetch interval.
        settingsBuilder.setMinimumFetchIntervalInSeconds(0L)
        settingsBuilder.setFetchTimeoutInSeconds(15L)
        val settings = FirebaseRemoteConfigSettings.Builder()
        settings.setFetchTimeoutInSeconds(settingsBuilder.fetchTimeoutInSeconds)
        settings.setMinimumFetchIntervalInSeconds(settingsBuilder.minimumFetchIntervalInSeconds)
        // A minimum fetch interval of 0 lets every fetch go to the server instead of being served
        // from the cached values.
        remoteConfig.setConfigSettingsAsync(settings.build())
        return remoteConfig
    }

    private fun getViewModelFactory(): Any {
        // Returns the process-wide store held by the companion provider. DoubleCheck builds it
        // once, under a lock, on the first call and returns that same instance on every later
        // call.
        return passStoreProvider.get() as PassStoreImpl
    }


    private fun getGson(): Any {
        val build = GsonBuilder()
        // serializeNulls makes this Gson write null fields as explicit JSON nulls instead of
        // leaving them out.
        build.serializeNulls()
        return build.create()
    }

    private fun getRemoteConfig(): Any {
        val instance = RemoteConfigManager.getInstance()
        // A null singleton fails here, at injection time, with a NullPointerException carrying
        // this message, rather than later at first use.
        java.util.Objects.requireNonNull(instance, "Cannot return null from a non-@Nullable @Provides method")
        return instance
    }

    /**
     * Each call gives a new PassStoreImpl whose passes start empty.
     */
    private fun getViewModel(): Any {
        val component = PassStoreImpl()
        component.passes = emptyList()
        return component
    }

    private fun getSignupViewModel(): SignupViewModel {
        return SignupViewModel()
    }

    private fun getFragment(): ParkingOptionViewModel {
        return ParkingOptionViewModel()
    }

    private fun getCalendar(): Any {
        val instance = ConfigResolver.getInstance()
        java.util.Objects.requireNonNull(instance, "Cannot return null from a non-@Nullable @Provides method")
        return instance
    }

    private fun getSessionManager(): SessionManager {
        val instance = SessionManager.getInstance()
        java.util.Objects.requireNonNull(instance, "Cannot return null from a non-@Nullable @Provides method")
        return instance
    }

    private fun getConsentManager(): AnalyticsConsent {
        return AnalyticsConsent()
    }

    private fun getPartnerApi(): Any {
        val r = Retrofit.Builder()
        // Same builder setup as getSignalRApi, but with a different system property and default
        // base URL.
        r.baseUrl(System.getProperty("brireza.assets.url", "https://assets-dev.example/"))
        val g = Gson()
        val cr = GsonConverterFactory.create(g)
        r.addConverterFactory(cr)
        return r
    }

    companion object {
        /** The one PassStore of the process (index 8), built by index 0 on first use. */
        private val passStoreProvider = dagger.internal.DoubleCheck.provider(InfrastructureFactory(0))
    }
}
