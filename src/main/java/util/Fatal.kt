package util

import io.reactivex.exceptions.Exceptions

/** Rethrows the errors that must never be swallowed (virtual machine errors and the like). */
object Fatal {
    @JvmStatic
    fun throwIfFatal(error: Throwable) {
        Exceptions.throwIfFatal(error)
    }
}
