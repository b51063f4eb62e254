package com.belrimex.brireza.ui.home.parking

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavController
import com.belrimex.brireza.ui.MainActivity

/** The home screen's root layout, whose constraints the parking panel sets per destination. */
internal fun MainActivity.getRootContainer(): ConstraintLayout = homeRootView

/** The controller of the main navigation graph. */
internal fun MainActivity.getNavigationController(): NavController = navController()
