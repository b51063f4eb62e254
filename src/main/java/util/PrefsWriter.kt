package util

import android.content.SharedPreferences
import app.zalrelor.ui2.MiscUtils

/** Writes one flag to a preferences file (applied asynchronously). */
object PrefsWriter {

    fun putBoolean(preferences: SharedPreferences, key: String, value: Boolean) {
        MiscUtils.putBooleanPref(preferences, key, value)
    }
}
