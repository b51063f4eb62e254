package logging

import android.util.Log

/** CameraX-style logging of the camera copies: errors go to the platform log under [tag]. */
object Logger {
    @JvmStatic
    fun error(tag: String, message: String, throwable: Throwable?) {
        Log.e(tag, message, throwable)
    }
}
