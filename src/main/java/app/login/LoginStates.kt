package app.login

import app.parking.callbacks.Action2

/**
 * States and one-shot results of the login screen, posted to [LoginViewModel.stateLiveData] and
 * shown by LoginActivity.updateState (StateHandlerFunction branch 13, which knows them as
 * LoginState, LoginLoading, LoginSucceeded, LoginFailed, LoginRejected and LoginEmailNotVerified).
 */
abstract class AppComponent

/**
 * A login or password-reset request is running (true) or has ended (false).
 */
data class AddTagFailure(val isLoading: Boolean) : AppComponent() {
    override fun toString() = "Loading(isLoading=$isLoading)"
}

/**
 * The user is logged in and the account session is stored: the screen moves on.
 */
object ConnectivityOwner : AppComponent() {
    override fun toString() = "LoggedIn"
}

/**
 * The password-reset email was sent.
 */
object ScanningState : AppComponent() {
    override fun toString() = "ResetEmailSent"
}

/**
 * Drops the vehicles and tickets stored for the previous user, before another user's data is
 * loaded.
 */
object RefreshDataAction : Action2() {
    override fun toString() = "ClearStoredSession"
}
