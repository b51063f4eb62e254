package logging

import timber.log.Timber

/** The app's log, written through Timber (the debug tree and the file tree BrireZaApplication plants). */
object AppLog {

    fun debug(message: String) = Timber.d(message)

    fun warn(message: String) = Timber.w(message)

    fun error(throwable: Throwable, message: String) = Timber.e(throwable, message)

    /** A debug line under [tag]. */
    fun log(tag: String, message: String) = Timber.tag(tag).d(message)
}
