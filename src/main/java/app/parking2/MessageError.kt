/*
 * Error in the RequestBase family carrying an optional message text.
 */
package app.parking2

data class MessageError(val message: String?) : RequestBase() {
    override fun toString(): String = "Error(message=$message)"
}
