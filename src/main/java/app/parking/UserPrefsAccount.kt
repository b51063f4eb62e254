package app.parking

import android.content.SharedPreferences

/**
 * The account questions the screens ask of UserPrefs ("user_prefs"), under the names the
 * onboarding, login, parking and reminder code uses for them.
 */

/** The "user_prefs" store; null before UserPrefs.appContext is set. */
val UserPrefs.preferences: SharedPreferences?
    get() = getPreferences()

fun UserPrefs.preferences(): SharedPreferences? = getPreferences()

/** An account holder is signed in: a phone number and a user id are stored (isRegistered). */
fun UserPrefs.isLoggedIn(): Boolean = isRegistered()

/** A once-off parker: a phone number without an account or a registered device (isPhoneOnly). */
fun UserPrefs.isOnceOffParkingUser(): Boolean = isPhoneOnly()

/** The username (email) stored at the last login; null when none is stored. */
fun UserPrefs.storedUsername(): String? = getPreferences()?.getString("username", null)

/**
 * The SMS reminder option the motorist chose on the reminders screen; its id is the "smsReminder"
 * value that parking reads (1 always, 2 never, 3 ask with the toggle).
 */
fun UserPrefs.setSmsReminderOptionId(optionId: Int) = setSmsReminder(optionId)
