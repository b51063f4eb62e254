package com.belrimex.brireza.ui.splash

import app.splash.SplashState

/**
 * The effects SplashActivity collects from its view model are the resolved splash states.
 */
typealias SplashEffect = SplashState
