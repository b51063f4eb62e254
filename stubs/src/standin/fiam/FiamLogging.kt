// Stand-in for Firebase In-App Messaging's Logging, as the app's shrunk copy calls it: [a] = logi,
// [b] = logw, under FIAM's log tag.
package standin.fiam

import android.util.Log

object FiamLogging {
    private const val TAG = "FIAM.Headless"

    @JvmStatic
    fun a(message: String) {
        if (Log.isLoggable(TAG, Log.INFO)) {
            Log.i(TAG, message)
        }
    }

    @JvmStatic
    fun b(message: String) {
        Log.w(TAG, message)
    }
}
