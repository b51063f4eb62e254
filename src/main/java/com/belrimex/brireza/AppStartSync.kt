package com.belrimex.brireza

import android.content.Context
import app.parking.UserPrefs
import app.parking2.VehiclesFetcher
import app.parking2.VehiclesList
import app.session.SessionManager2
import app.session.SessionStore
import com.belrimex.brireza.models.DeviceInformation
import timber.log.Timber

/**
 * The start-up work that BrireZaApplication launches for a registered device and does not wait
 * for. Both run in a coroutine of their own; a failure is logged and never reaches the caller.
 */

/**
 * Renews the device session when none is stored yet, then updates this device's record (its
 * unique id and the phone number it was registered with), so notifications for the motorist keep
 * reaching this device.
 */
suspend fun BrireZaApplication.refreshNotificationsDevice(sessionManager: SessionManager2, context: Context) {
    try {
        if (SessionStore.loadSessionToken().isEmpty()) {
            sessionManager.launchRegistration()
        }
        val prefs = context.getSharedPreferences("user_prefs", Context.MODE_PRIVATE)
        val deviceId = prefs.getString("deviceUniqueId", "") ?: ""
        // isDeviceRegistered needs a stored device id, so an empty one means the registration was
        // undone since the launch.
        if (deviceId.isEmpty()) {
            return
        }
        val response = appComponent.deviceApi().updateDevice(
            DeviceInformation(phoneNumber = UserPrefs.getPhoneNumber(), deviceId = deviceId)
        )
        if (response.isSuccessful) {
            Timber.d("Successfully refreshed the notifications device")
        } else {
            Timber.w("Failed to refresh the notifications device: HTTP ${response.code()}")
        }
    } catch (e: Exception) {
        Timber.w(e, "Failed to refresh the notifications device")
    }
}

/**
 * Fetches the motorist's vehicles, then the account's ones for an account holder, and stores them
 * in the local vehicle table (a plate both know is kept once, as the motorist's and the account's,
 * which the vehicle pickers list), renewing the device session first when none is stored; then the
 * mobile dashboard, whose repository stores what it brings.
 */
suspend fun BrireZaApplication.syncVehicles(sessionManager: SessionManager2) {
    try {
        if (SessionStore.loadSessionToken().isEmpty()) {
            sessionManager.launchRegistration()
        }
        val fetcher = VehiclesFetcher(appComponent.deviceApi(), appComponent.userApi(), appComponent.vehicleStore())
        fetcher.fetchVehicles(preferUserResults = false)
        val result = fetcher.fetchVehicles(preferUserResults = true)
        if (result is VehiclesList) {
            Timber.d("Synced vehicles on start")
        } else {
            Timber.w("Vehicle sync on start did not complete: $result")
        }
        // The mobile dashboard (BrireZaApplication.dashboardRepository, which onCreate sets for
        // this): the active tickets and off-street services, the offers and the feature flags.
        Timber.d("Dashboard on start: ${dashboardRepository()}")
    } catch (e: Exception) {
        Timber.w(e, "Failed to sync vehicles")
    }
}
