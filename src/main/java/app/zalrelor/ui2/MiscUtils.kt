package app.zalrelor.ui2

import android.content.SharedPreferences

/** Preference writes called from Java and from the pitstop screens, by the preferences object. */
object MiscUtils {

    /** Stores the flag [key] in [preferences] (see putBooleanPref). */
    @JvmStatic
    fun putBoolean(preferences: SharedPreferences, key: String, value: Boolean) {
        preferences.putBooleanPref(key, value)
    }

    /** The same write under the name the Java callers use. */
    @JvmStatic
    fun putBooleanPref(preferences: SharedPreferences, key: String, value: Boolean) {
        preferences.putBooleanPref(key, value)
    }
}
