package changepassword

/**
 * What ChangePasswordUseCase.updatePassword returns: PasswordUpdated, FeatureError (the server
 * refused the change), ApiError (the call failed) or InProgress (a change is already running).
 */
sealed class ChangePasswordResult

/**
 * The server accepted the new password; the use case has stored it as the account password.
 */
object PasswordUpdated : ChangePasswordResult() {
    override fun toString(): String = "Success"
}

/**
 * A change was still running, so the new request was not sent.
 */
object InProgress : ChangePasswordResult() {
    override fun toString(): String = "InProgress"
}
