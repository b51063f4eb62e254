package errors

/** An error as a screen shows it. */
sealed class UiError

/** No message of its own: the screen shows its default message. */
object GenericUiError : UiError() {
    override fun toString(): String = "GenericUiError"
}

/** An error shown with the string resource [messageRes]. */
data class ResourceUiError(val messageRes: Int) : UiError()
