/*
 * Shows the launch splash, sets analytics user properties and leaves start-up routing to the view
 * model. onCreate sets up the splash before super.onCreate and subscribes to viewModel.effect.
 * Only the task root goes on to start resolveInitialState. Each effect it emits reaches
 * updateEffect, which passes it to a UiEventHandler.
 */
package com.belrimex.brireza.ui.splash

import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import common.SplashScreenCompat
import splashscreen.SplashWindowHelper
import app.parking.UserPrefs
import androidx.activity.enableEdgeToEdge
import kotlinx.coroutines.launch
import app.viewmodel.ViewModelFactory
import splashflow.SplashViewModel
import app.zalrelor.ui2.FlowCollector
import app.parking.callbacks.UiEventHandler

class SplashActivity : AppCompatActivity() {

    companion object {
        const val DEFAULT_STATE = 0
    }

    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Created on first access, which is the FlowCollector.observe call in onCreate.
     */
    private val viewModel: SplashViewModel by viewModels {
        mySplashScreenViewModelFactory(
            appContext.userPrefs,
            this,
            appContext.authService,
            appContext.analytics,
            appContext.networkService,
            appContext.zalreLorSettingsDataSource,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        val splashScreen = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            SplashWindowHelper(this)
        } else {
            SplashScreenCompat(this)
        }
        splashScreen.applyTheme()
        splashScreen.registerPreDrawListener { false }
        super.onCreate(savedInstanceState)

        // Subscribed before the task-root check, so the view model is created even for an instance
        // that is then finished.
        FlowCollector.observe(this, viewModel.effect, ::updateEffect)

        // Only the task root runs the splash flow; any other instance is closed.
        if (!isTaskRoot) {
            finish()
            return
        }

        // Log different user_types to Analytics.
        val analytics = viewModel.analytics
        // The checks run in this order and the first match wins, so a registered account is tagged
        // account_holder even if the device is also registered. If none match, user_type is not
        // set here.
        if (UserPrefs.isRegistered()) {
            analytics.setUserProperty("user_type", "account_holder")
        } else if (UserPrefs.isDeviceRegistered()) {
            analytics.setUserProperty("user_type", "motorist")
        } else if (UserPrefs.isPhoneOnly()) {
            analytics.setUserProperty("user_type", "oop")
        }
        // Log the app version to Analytics.
        analytics.setUserProperty("app_build", "7.8.0")

        // Runs in viewModelScope, so the work is cancelled when the view model is cleared, not
        // when this activity is recreated.
        viewModel.viewModelScope.launch { viewModel.resolveInitialState() }
    }

    /**
     * Called for each SplashEffect on viewModel.effect, and builds a new UiEventHandler every
     * time.
     */
    private fun updateEffect(effect: SplashEffect) {
        // The shared handler's navigateFlow (index 13) opens main, with onboarding or privacy on
        // top as the user's preferences say.
        UiEventHandler(
            1, this, SplashActivity::class.java, "navigateFlow",
            "navigateFlow(Lapp/splash/SplashState;)V", 0, 13
        ).invoke(effect)
    }

}
