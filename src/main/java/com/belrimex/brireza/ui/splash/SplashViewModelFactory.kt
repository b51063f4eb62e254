/*
 * Gathers what the splash view model needs and builds it. SplashDependencies reads each dependency
 * once from the application's graph when it is constructed. The caller passes those values, with
 * the activity as the saved-state owner, into mySplashScreenViewModelFactory. The factory then
 * creates SplashViewModel with the SavedStateHandle it gets for that owner. The activity's
 * application must be a BrireZaApplication.
 */
package com.belrimex.brireza.ui.splash

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.network3.BrireZaApi
import app.parking.FeatureManager
import app.parking.UserPrefs
import app.session.SessionManager2
import com.belrimex.brireza.BrireZaApplication
import com.google.firebase.analytics.FirebaseAnalytics
import splashflow.SplashViewModel

/**
 * What the splash screen's view model is built from, read from the application's graph.
 */
class SplashDependencies(application: BrireZaApplication) {
    val userPrefs: UserPrefs = UserPrefs
    val authService: SessionManager2 = application.sessionManager
    val analytics: FirebaseAnalytics = application.appComponent.analyticsClient.get()
    val networkService: BrireZaApi = application.appComponent.deviceApi()
    val zalreLorSettingsDataSource: FeatureManager = application.appComponent.featureManager.get()
}

/**
 * Each read builds a new SplashDependencies, so read it once per creation. The cast throws
 * ClassCastException when the application is another type.
 */
val SplashActivity.appContext: SplashDependencies
    get() = SplashDependencies(application as BrireZaApplication)

/**
 * Builds SplashViewModel with a SavedStateHandle from owner, so a resolved start is not run again
 * when the activity is recreated.
 */
fun mySplashScreenViewModelFactory(
    userPrefs: UserPrefs,
    owner: SavedStateRegistryOwner,
    authService: SessionManager2,
    analytics: FirebaseAnalytics,
    networkService: BrireZaApi,
    zalreLorSettingsDataSource: FeatureManager,
): AbstractSavedStateViewModelFactory = object : AbstractSavedStateViewModelFactory(owner, null) {
    // The unchecked cast holds only because the require passed, so SplashViewModel is assignable
    // to T.
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        // Any other requested class fails here with IllegalArgumentException, naming that class.
        require(modelClass.isAssignableFrom(SplashViewModel::class.java)) { "Unknown model class $modelClass" }
        return SplashViewModel(userPrefs, handle, authService, analytics, networkService, zalreLorSettingsDataSource) as T
    }
}
