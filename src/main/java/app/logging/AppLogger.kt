package app.logging

import timber.log.Timber

/**
 * The app's log. Every call ends in Timber's Forest, so it reaches the trees planted at start-up
 * (the debug-log file tree, or the plain debug tree). The companion is itself a logger; logger,
 * instance, Default and log are the names the code reaches it by.
 */
open class AppLogger {

    fun log(message: String, vararg args: Any?) = Timber.d(message, *args)

    fun debug(message: String, vararg args: Any?) = Timber.d(message, *args)

    fun d(message: String, vararg args: Any?) = Timber.d(message, *args)

    fun info(message: String, vararg args: Any?) = Timber.i(message, *args)

    fun i(message: String, vararg args: Any?) = Timber.i(message, *args)

    fun notice(message: String, vararg args: Any?) = Timber.i(message, *args)

    fun warn(message: String, vararg args: Any?) = Timber.w(message, *args)

    fun warn(t: Throwable?, message: String, vararg args: Any?) = Timber.w(t, message, *args)

    fun warn(t: Throwable?) = Timber.w(t)

    fun warning(message: String, vararg args: Any?) = Timber.w(message, *args)

    fun warning(t: Throwable?, message: String, vararg args: Any?) = Timber.w(t, message, *args)

    fun w(message: String, vararg args: Any?) = Timber.w(message, *args)

    fun w(t: Throwable?, message: String, vararg args: Any?) = Timber.w(t, message, *args)

    fun logWarning(message: String, vararg args: Any?) = Timber.w(message, *args)

    fun error(message: String, vararg args: Any?) = Timber.e(message, *args)

    fun error(t: Throwable?, message: String, vararg args: Any?) = Timber.e(t, message, *args)

    fun error(t: Throwable?) = Timber.e(t)

    fun e(message: String, vararg args: Any?) = Timber.e(message, *args)

    fun e(t: Throwable?, message: String, vararg args: Any?) = Timber.e(t, message, *args)

    fun e(t: Throwable?) = Timber.e(t)

    fun logError(t: Throwable?, message: String, vararg args: Any?) = Timber.e(t, message, *args)

    fun logError(t: Throwable?) = Timber.e(t)

    fun report(t: Throwable?, message: String, vararg args: Any?) = Timber.e(t, message, *args)

    companion object : AppLogger() {
        @JvmField
        val logger: AppLogger = this

        @JvmField
        val instance: AppLogger = this

        @JvmField
        val Default: AppLogger = this

        @JvmField
        val log: AppLogger = this

        /** Timber's Forest, which hands each call to every planted tree. */
        val forest: Timber.Forest
            get() = Timber.Forest

        /** The trees planted now. */
        val trees: List<Timber.Tree>
            get() = Timber.forest()
    }
}
