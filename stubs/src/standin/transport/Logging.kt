// Stand-in for Firebase's data transport Logging (runtime logging), as the app's shrunk copy of the
// library calls it: [c] gives the log tag of a component, [b] logs an error, [a] a debug line.
package standin.transport

import android.util.Log

object Logging {
    private const val PREFIX = "TRuntime."

    @JvmStatic
    fun c(tag: String): String {
        val full = PREFIX + tag
        return if (full.length > 23) full.substring(0, 23) else full
    }

    @JvmStatic
    fun b(tag: String, message: String, error: Throwable) {
        val logTag = c(tag)
        if (Log.isLoggable(logTag, Log.ERROR)) {
            Log.e(logTag, message, error)
        }
    }

    @JvmStatic
    fun a(tag: String, format: String, argument: Any?) {
        val logTag = c(tag)
        if (Log.isLoggable(logTag, Log.DEBUG)) {
            Log.d(logTag, String.format(format, argument))
        }
    }
}
