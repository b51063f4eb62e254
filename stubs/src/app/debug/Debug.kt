// Stand-in for Firebase In-App Messaging Display's Logging helper (internal to that library).
package app.debug

import android.util.Log

object Debug {
    @JvmStatic
    fun log(message: String) {
        Log.i("FIAM.Display", message)
    }
}
