package com.belrimex.brireza.ui.home.offers

import app.parking.callbacks.Action2

/**
 * The device's registration flag as the offers screen read it on resume (UserPrefs.isDeviceRegistered);
 * OffersViewModel keeps it in deviceRegistered.
 */
data class RegistrationChanged(val registered: Boolean) : Action2()
