package app.session

import kotlinx.coroutines.CoroutineScope

/**
 * Stores the account session token (userSessionToken) after a login, under the store lock so it
 * never interleaves with registration writing the tokens. Run on the IO dispatcher by
 * LoginViewModel.
 */
class SaveUserSessionTokenLambda(private val userSessionToken: String) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        synchronized(SessionStore.lock) {
            SessionStore.getPreferences()?.let { p ->
                val editor = p.edit()
                editor.putString("userSessionToken", userSessionToken)
                editor.apply()
            }
        }
    }
}
