/*
 * Keeps the user's account and reminder settings in the private SharedPreferences file user_prefs,
 * reached through a lazily opened handle. appContext must be set before the first read or write:
 * the lazy initializer runs once, and if it sees null it caches null, after which every setter
 * does nothing and every getter returns its default. The registration checks all build on the
 * stored phone number, user id and device id.
 */
package app.parking

import android.content.Context
import android.content.SharedPreferences

object UserPrefs {
    var appContext: Context? = null
    private val preferencesLazy = lazy { appContext?.getSharedPreferences("user_prefs", Context.MODE_PRIVATE) }

    fun getPreferences(): SharedPreferences? {
        return preferencesLazy.value
    }

    fun setEasyTripOsp(isOsp: Boolean) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        getPreferences()?.let { it.edit().putBoolean("easyTripOSP", isOsp).apply() }
    }

    fun isEasyTripOsp(): Boolean {
        return getPreferences()?.getBoolean("easyTripOSP", false) ?: false
    }

    fun setQParkOsp(isOsp: Boolean) {
        getPreferences()?.let { it.edit().putBoolean("qParkOSP", isOsp).apply() }
    }

    fun isQParkOsp(): Boolean {
        return getPreferences()?.getBoolean("qParkOSP", false) ?: false
    }

    fun getUserId(): Int {
        // -1 marks a missing user id, and isRegistered relies on it.
        return getPreferences()?.getInt("userID", -1) ?: -1
    }

    fun setUserId(userId: Int) {
        getPreferences()?.edit()?.putInt("userID", userId)?.apply()
    }

    fun clearUserId() {
        getPreferences()?.edit()?.remove("userID")?.apply()
    }

    fun setPassword(password: String?) {
        getPreferences()?.edit()?.putString("password", password)?.apply()
    }

    /**
     * Each key is removed in its own edit and apply, so the five removals are not one atomic
     * change.
     */
    fun clearCredentials() {
        getPreferences()?.edit()?.remove("username")?.apply()
        getPreferences()?.edit()?.remove("usernameType")?.apply()
        getPreferences()?.edit()?.remove("password")?.apply()
        getPreferences()?.edit()?.remove("userFirstName")?.apply()
        getPreferences()?.edit()?.remove("userLastName")?.apply()
    }

    fun getPhoneNumber(): String? {
        // A missing key gives an empty string and missing preferences give null; the checks below
        // treat both as unset.
        return getPreferences()?.getString("phoneNumber", "")
    }

    fun clearBalance() {
        getPreferences()?.edit()?.remove("balance")?.apply()
    }

    /**
     * Offers are for private motorists: an account the mobile dashboard marked corporate
     * (isCorporateAccount) gets no offers badge.
     */
    fun isOffersEnabled(): Boolean = getPreferences()?.getBoolean("isCorporateAccount", false) != true

    /**
     * Registered means a phone number plus a user id other than -1: phone set and userID 42 gives
     * true, phone set with no userID gives false.
     */
    fun isRegistered(): Boolean {
        val phoneNumber = getPhoneNumber()
        val isPhoneNumberSet = !phoneNumber.isNullOrEmpty()
        val userId = getUserId()
        val isRegisteredUserId = userId != -1
        return isPhoneNumberSet && isRegisteredUserId
    }

    fun isDeviceRegistered(): Boolean {
        val phoneNumber = getPhoneNumber()
        val isPhoneNumberSet = !phoneNumber.isNullOrEmpty()
        val deviceId = getPreferences()?.getString("deviceUniqueId", "")
        val isDeviceIdSet = !deviceId.isNullOrEmpty()
        return isPhoneNumberSet && isDeviceIdSet
    }

    /**
     * All three states below need a phone number, and once one is set at least one of them holds,
     * so this is true just when the phone number is missing or empty.
     */
    fun isAnonymous(): Boolean {
        return !isRegistered() && !isDeviceRegistered() && !isPhoneOnly()
    }

    fun isPhoneOnly(): Boolean {
        val phoneNumber = getPhoneNumber()
        val isPhoneNumberSet = !phoneNumber.isNullOrEmpty()
        val isNotRegistered = !isRegistered()
        val isNotDeviceRegistered = !isDeviceRegistered()
        return isPhoneNumberSet && isNotRegistered && isNotDeviceRegistered
    }

    fun setGoLastFilterType(type: String) {
        getPreferences()?.edit()?.putString("goLastFilterTypeSelection", type)?.apply()
    }

    fun hasSeenMobilityZoneInfo(): Boolean {
        return getPreferences()?.getBoolean("hasSeenMobilityZoneInfo", false) ?: false
    }

    fun markOffStreetParkingSeen() {
        getPreferences()?.let { it.edit().putBoolean("hasSeenOffStreetParking", true).apply() }
    }

    fun isSmsReminderEnabled(): Boolean {
        // Phone-only users follow the toggle, whatever smsReminder holds.
        return if (isPhoneOnly()) {
            getPreferences()?.getBoolean("smsReminderToggle", false) ?: false
        } else {
            // 1 forces reminders on, 2 forces them off; anything else falls back to the toggle.
            val reminderValue = getPreferences()?.getInt("smsReminder", 3) ?: 3
            // An unset smsReminder reads as 3 and falls through to the toggle; with no preferences
            // at all the answer is false.
            if (reminderValue == 1) {
                true
            } else if ((getPreferences()?.getInt("smsReminder", 3) ?: 3) == 2) {
                false
            } else {
                getPreferences()?.getBoolean("smsReminderToggle", false) ?: false
            }
        }
    }

    fun setSmsReminderToggle(isEnabled: Boolean) {
        getPreferences()?.let { it.edit().putBoolean("smsReminderToggle", isEnabled).apply() }
    }

    fun setSmsReminder(reminderType: Int) {
        getPreferences()?.edit()?.putInt("smsReminder", reminderType)?.apply()
    }

    fun setOopParkCount(count: Int) {
        getPreferences()?.edit()?.putInt("oopParkCount", count)?.apply()
    }

    fun setShowVehicleAddedBanner(shouldShow: Boolean) {
        getPreferences()?.let { it.edit().putBoolean("showVehicleAddedBanner", shouldShow).apply() }
    }
}
