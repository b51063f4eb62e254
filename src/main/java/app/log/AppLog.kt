package app.log

import androidx.camera.core.Logger

/** The camera code's log, by tag: CameraX's logger. */
object AppLog {

    fun debug(tag: String, message: String) = Logger.d(tag, message)

    fun warn(tag: String, message: String, t: Throwable) = Logger.w(tag, message, t)
}
