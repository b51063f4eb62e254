package account

/**
 * What AccountDetailsViewModel posts on its loading stream: the progress of a request, or the
 * end of the account after a deletion the server accepted.
 */
sealed class AccountState

/**
 * A request started (true) or ended (false).
 */
data class AccountLoading(val isLoading: Boolean) : AccountState() {
    override fun toString(): String = "Loading(isLoading=$isLoading)"
}

/**
 * The account was deleted and its local data cleared; the app starts again from onboarding with
 * the deletion notice.
 */
object AccountDeleted : AccountState() {
    override fun toString(): String = "AccountDeleted"
}
