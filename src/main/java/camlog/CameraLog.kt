package camlog

import android.util.Log

/** The camera code's log. */
object CameraLog {
    @JvmStatic
    fun warn(tag: String, message: String) {
        Log.w(tag, message)
    }
}
