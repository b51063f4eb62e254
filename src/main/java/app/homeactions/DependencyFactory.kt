package app.homeactions

import android.content.Context
import android.content.SharedPreferences

object DependencyFactory {

    /** The app's private preferences file that holds the device and user session tokens. */
    fun createSharedPrefs(context: Context): SharedPreferences? =
        context.getSharedPreferences("session_prefs", Context.MODE_PRIVATE)
}
