package changepassword

/**
 * States ChangePasswordViewModel posts to ChangePasswordActivity through eventHandler.
 */
sealed class ChangePasswordState

/**
 * The password was changed.
 */
object PasswordChanged : ChangePasswordState() {
    override fun toString(): String = "PasswordChanged"
}

/**
 * The request failed before the server answered (no network, bad response).
 */
object PasswordChangeFailed : ChangePasswordState() {
    override fun toString(): String = "PasswordChangeFailed"
}

/**
 * Shows or hides the progress while a change runs.
 */
data class ChangePasswordProgressEvent(val isLoading: Boolean) : ChangePasswordState() {
    override fun toString(): String = "Loading(isLoading=$isLoading)"
}
