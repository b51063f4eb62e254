package app.zalrelor.ui2

import android.content.SharedPreferences

/**
 * Stores one flag in the preferences and applies the edit (in the background, as apply does).
 */
fun SharedPreferences.putBooleanPref(key: String, value: Boolean) {
    edit().putBoolean(key, value).apply()
}
