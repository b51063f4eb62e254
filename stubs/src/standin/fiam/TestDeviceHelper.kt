// Stand-in for Firebase In-App Messaging's TestDeviceHelper and SharedPreferencesUtils, with fields
// named as the app's shrunk copy uses them: a = the preferences, b = isTestDevice, c = isFreshInstall,
// d = the count of fetches seen while fresh; FiamPreferences.a = setBooleanPreference.
package standin.fiam

import android.content.SharedPreferences

class TestDeviceHelper(@JvmField val a: FiamPreferences) {
    @JvmField var b: Boolean = a.getBoolean("test_device", false)
    @JvmField var c: Boolean = a.getBoolean("fresh_install", true)
    @JvmField var d: Int = 0
}

class FiamPreferences(private val prefs: SharedPreferences) {
    fun a(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)
}
